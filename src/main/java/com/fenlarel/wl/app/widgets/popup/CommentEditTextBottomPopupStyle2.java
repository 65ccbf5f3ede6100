/*
 * A bottom popup that collects a text comment and, when maxSelectNum is positive, images picked
 * from the system gallery, then hands both to an OnCommentSubmitListener. initPopupContent reads
 * the configured fields once to build the views, so the fluent setters must run before the content
 * is built. beforeShow wires the confirm click and adds the text watcher, and onDismiss removes
 * that watcher, clears selectedImages and cancels the adapter's work. Gallery results flow through
 * PictureResultListener into onMediaSelected, which fills in missing media sizes and then updates
 * the image grid on the UI thread.
 */
package com.fenlarel.wl.app.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.api.model.upload.UploadFileBean;
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.kits.widgets.xpopup.core.BottomPopupView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.widgets.GridSpacingItemDecoration;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.basic.PictureSelectionSystemModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;

import watcher.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import widget.ViewClickListener;

import toast.ToastUtils;

import theme.ThemeManager;

/**
 * 简介： 提交评论弹窗
 */
public class CommentEditTextBottomPopupStyle2 extends BottomPopupView {
    public static final int REQUEST_MAX_COUNT = 100;
    /**
     * Tag for the Log.i calls made on confirm and on picker cancel.
     */
    public static final String LOG_TAG                   = "pic_selector";

    /**
     * 按字节计数的长度过滤器：ASCII 字符计 1，其余字符计 2
     */
    public static class LengthLimitFilter implements InputFilter {
        /**
         * Total units the text may reach; zero or below turns the filter off, since filter() then
         * returns null at once.
         */
        public final int maxCount;

        public LengthLimitFilter(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (maxCount <= 0) return null;
            int destLength = 0;
            for (int i = 0; i < dest.length(); i++) {
                // the replaced range dest[dstart, dend) frees its units
                if (i >= dstart && i < dend) continue;
                char c = dest.charAt(i);
                // Each char below 128 costs 1 and every other char costs 2, so a surrogate pair
                // counts 4.
                destLength += (c < 128) ? 1 : 2;
            }
            int srcLength = 0;
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                srcLength += (c < 128) ? 1 : 2;
            }
            // Units still free once the replaced range dest[dstart, dend) is taken out.
            int room = maxCount - destLength;
            // Room can be negative when dest already holds more than maxCount units, and then
            // every insertion is dropped.
            if (room <= 0) {
                return "";
            }
            if (room >= srcLength) {
                return null;
            }
            // Keeps the longest prefix of source[start, end) that fits, so a 2-unit char with only
            // 1 unit left is dropped whole.
            int budget = room;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c < 128) {
                    budget -= 1;
                } else {
                    budget -= 2;
                }

                if (budget < 0) {
                    return source.subSequence(start, i);
                }
            }
            // Reached when the chars in [start, end) fit within room even though srcLength,
            // counted over all of source, did not.
            return source.subSequence(start, end);
        }
    }

    /**
     * Null when built with the one-argument constructor; confirm then only dismisses.
     */
    public final OnCommentSubmitListener listener;
    public String confirmText;
    public String hint;
    /**
     * Feeds the LengthFilter in initPopupContent and the counter. Left at 0, LengthFilter lets no
     * text in.
     */
    public int    maxLength;
    /**
     * The counter appears once min(length, maxLength) reaches this value. At the default 0, any
     * non-empty text shows it.
     */
    public int    wordLimit;
    /**
     * Zero or below hides the picture button and leaves imageAdapter null.
     */
    public int maxSelectNum;
    public String emptyMessage;
    public EditText              inputView;
    public TextView              confirmView;
    public TextView              wordLimitView;
    public CommentGridImageAdapter imageAdapter;
    public View                  bubbleLayout;
    /**
     * Refilled on each confirm tap and passed to the listener as this same list.
     */
    public final List<UploadFileBean> selectedImages = new ArrayList<>();

    public CommentEditTextBottomPopupStyle2(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param listener 回调
     */
    public CommentEditTextBottomPopupStyle2(@NonNull Context context, OnCommentSubmitListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bottom_edit_comment;
    }

    @Override
    public void initPopupContent() {
        // Builds the views from the configured fields; later setter calls do not reach views built
        // here.
        super.initPopupContent();
        bubbleLayout = findViewById(R.id.bubble_layout);
        IconFontTextView pictureView = findViewById(R.id.picture_view);
        // INVISIBLE rather than GONE, so the bubble keeps its space until images exist.
        bubbleLayout.setVisibility(View.INVISIBLE);
        if (maxSelectNum > 0) {
            pictureView.setVisibility(View.VISIBLE);
            pictureView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    hideKeyboardThen(CommentEditTextBottomPopupStyle2.this::openGallery);
                }
            });
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW));
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            // Five-column spacing of 4dp, converted to pixels for this context.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(getContext(), 4), false));
            this.imageAdapter = new CommentGridImageAdapter(getContext(), maxSelectNum, new CommentGridImageAdapter.ImageUploadListener() {
                @Override
                public void onUploadSuccess(UploadFileBean uploadFileBean) {

                }

                @Override
                public void onImageRemoved(String remote) {
                    // Recomputes bubble visibility from the count left after a removal.
                    bubbleLayout.setVisibility(imageAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            });
            recyclerView.setAdapter(imageAdapter);
        } else {
            pictureView.setVisibility(View.GONE);
            pictureView.setOnClickListener(null);
        }
        confirmView = findViewById(R.id.edit_confirm_view);
        if (!TextUtils.isEmpty(confirmText)) confirmView.setText(confirmText);
        inputView = findViewById(R.id.edit_input_view);
        if (!TextUtils.isEmpty(hint)) inputView.setHint(hint);
        // Replaces any filters set in the layout with a single char-count limit.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        wordLimitView = findViewById(R.id.comment_word_limit_view);
        // Must follow the lookup of confirmView, whose background it sets.
        applyTheme(ThemeManager.getInstance().getTheme());
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Undoes the addTextChangedListener in beforeShow(). Without it, each later beforeShow() would stack another
        // watcher.
        if (inputView != null) inputView.removeTextChangedListener(textWatcher);
        // Drops references to the last submitted files, so the next show starts empty.
        selectedImages.clear();
        if (imageAdapter != null) imageAdapter.cancelAll();
    }

    @Override
    public void beforeShow() {
        super.beforeShow();
        if (confirmView != null) {
            confirmView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // With no listener, the checks are skipped and the click goes straight to dismiss().
                    if (listener != null) {
                        // Cleared first, so an earlier tap rejected by a check leaves no stale
                        // entries.
                        selectedImages.clear();
                        if (maxSelectNum > 0) {
                            // Blocks the submit while any adapter upload is pending; the toast
                            // shows and the popup stays open.
                            if (!imageAdapter.isAllUploaded()) {
                                ToastUtils.show(getContext().getString(R.string.string_image_uploading));
                                return;
                            }
                            selectedImages.addAll(imageAdapter.getUploadedFiles());
                        }
                        Log.i(LOG_TAG, "上传图片总数: " + selectedImages.size());
                        Log.i(LOG_TAG, "上传图片地址: " + selectedImages);
                        String comment = getComment();
                        // TextUtils.isEmpty is true only for length 0, so whitespace-only text
                        // still goes through.
                        if (TextUtils.isEmpty(comment)) {
                            ToastUtils.show(TextUtils.isEmpty(emptyMessage) ? getStringOrEmpty(R.string.dlg_empty_message) : emptyMessage);
                            return;
                        }
                        // The field list itself is passed in. It is cleared again on the next tap
                        // and in onDismiss(), so a listener that keeps it should copy it.
                        listener.onSubmit(comment, selectedImages);
                    }
                    // Reached after a successful submit, or straight away when the listener is
                    // null.
                    CommentEditTextBottomPopupStyle2.this.dismiss();
                }
            });
        }
        if (inputView != null) inputView.addTextChangedListener(textWatcher);
    }

    /**
     * Returns "" before the content view is built.
     */
    public String getComment() {
        if (inputView != null && inputView.getText() != null) {
            return inputView.getText().toString();
        }
        return "";
    }

    public CommentEditTextBottomPopupStyle2 setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommentEditTextBottomPopupStyle2 setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public CommentEditTextBottomPopupStyle2 setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public CommentEditTextBottomPopupStyle2 setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * wordLimit and emptyMessage are read when used, so changing them after the content is built
     * still takes effect.
     */
    public CommentEditTextBottomPopupStyle2 setWordLimit(int wordLimit) {
        this.wordLimit = wordLimit;
        return this;
    }

    public CommentEditTextBottomPopupStyle2 setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
        return this;
    }

    /**
     * Example with maxLength 200 and wordLimit 180: at 180 chars min(180, 200) is 180, which is at
     * least 180, so the counter shows the formatted length and maxLength. Below that, or when the
     * text is empty, the counter is GONE.
     */
    public final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s) && Math.min(s.length(), maxLength) >= wordLimit) {
                wordLimitView.setVisibility(View.VISIBLE);
                // Html.fromHtml lets the string resource carry markup.
                wordLimitView.setText(Html.fromHtml(getResources().getString(R.string.s_comment_word_limit, s.length(), maxLength)));
            } else {
                wordLimitView.setVisibility(View.GONE);
            }
        }
    };

    public final void applyTheme(Theme theme) {
        // The gradient branch runs when the theme type is 2, or when the theme's colour name is
        // itself "custom".
        String themeColor = theme.type == 2 ? "custom" : theme.getThemeColorName();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
        drawable.setCornerRadius(getContext().getResources().getDimension(R.dimen.dimen_15dp));
        if ("custom".equals(themeColor)) {
            drawable.setColors(theme.getGradientColors());
        } else {
            String colorStr = theme.getThemeColourString();
            String rgb = "0f8ee9";
            // A "#RRGGBB" value drops the '#', and a "#AARRGGBB" value drops '#' and the alpha.
            // Any other length keeps the fallback rgb.
            if (colorStr.length() == 7) {
                rgb = colorStr.substring(1);
            } else if (colorStr.length() == 9) {
                rgb = colorStr.substring(3);
            }
            // Fades from fully opaque to alpha 0x66 of one colour. For example "#3366CC" becomes
            // #ff3366CC and #663366CC, drawn top-right to bottom-left.
            drawable.setColors(new int[]{Color.parseColor("#ff" + rgb), Color.parseColor("#66" + rgb)});
        }
        ViewCompat.setBackground(confirmView, drawable);
    }

    public final void openGallery() {
        // Opens the system gallery for images only, with multiple selection; the result arrives in
        // PictureResultListener.
        PictureSelectionSystemModel systemGallery = PictureSelector.create(getContext()).openSystemGallery(SelectMimeType.ofImage());
        launchPicker(systemGallery.setSelectionMode(SelectModeConfig.MULTIPLE));
    }

    public final void launchPicker(PictureSelectionSystemModel picker) {
        picker.forSystemResult(new PictureResultListener());
    }

    public final void onMediaSelected(ArrayList<LocalMedia> medias) {
        for (LocalMedia localMedia : medias) {
            // Only media reporting a zero width or height are measured again, by reading the file
            // at its path as an image or as a video.
            if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getContext(), localMedia.getPath());
                    localMedia.setWidth(imageExtraInfo.getWidth());
                    localMedia.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), localMedia.getPath());
                    localMedia.setWidth(videoExtraInfo.getWidth());
                    localMedia.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        // The adapter and view updates below are posted to the UI thread through
        // PictureThreadUtils.
        PictureThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                focusAndProcessBackPress();
                // The toast only warns. The whole medias list is still handed to addMedia.
                if ((imageAdapter.getItemCount() + medias.size()) > maxSelectNum) {
                    ToastUtils.show(getResources().getString(R.string.string_max_select_image_num, maxSelectNum));
                }
                // Example: with 0 existing items and 2 picked, the bubble becomes visible before
                // the adapter is updated.
                bubbleLayout.setVisibility(imageAdapter.getItemCount() > 0 || medias.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                imageAdapter.addMedia(medias);
            }
        });
    }

    public final String getStringOrEmpty(@StringRes int str) {
        // Guards against a null context and returns "" instead.
        return getContext() != null ? getContext().getString(str) : "";
    }

    /**
     * Inner class, so both callbacks act on this popup's adapter and bubble.
     */
    public class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            onMediaSelected(result);
        }

        @Override
        public void onCancel() {
            Log.i(LOG_TAG, "Picture Selector Cancel");
            focusAndProcessBackPress();
            // On cancel, bubble visibility is restored from what the adapter already holds.
            bubbleLayout.setVisibility(imageAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public interface OnCommentSubmitListener {
        /**
         * fileBeans is the popup's own selectedImages list, which is cleared on the next tap and
         * on dismiss, so keep a copy if it is needed later.
         */
        void onSubmit(String comment, List<UploadFileBean> fileBeans);
    }
}
