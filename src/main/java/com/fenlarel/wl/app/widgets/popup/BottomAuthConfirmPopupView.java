/*
 * Builds a bottom-sheet authorization prompt on top of the popup base class. onCreate() first
 * looks up the views, then fills the icon, title, tip and permission list from confirmData, and
 * finally calls setupButtons(), applyLightTheme() and setupAgreementText() in that order. The
 * agree button dismisses the sheet, notifies the ConfirmListener and posts the confirmation
 * through submitConfirm(); refuse only dismisses. Colours come from the theme held by
 * ThemeManager, and the drawable helpers build the button, dot and background shapes in code.
 */
package com.fenlarel.wl.app.widgets.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.model.dialog.AuthConfirmData;
import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.api.okgo.OKGoNetApi;
import com.fenlarel.kits.widgets.imageview.RoundImageView;
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.kits.widgets.xpopup.core.BottomPopupView;
import com.fenlarel.wl.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import drawable.DrawableUtils;
import iconfont.IconFontUtils;
import imageload.ImageLoader;
import theme.ThemeManager;
import utils.IconColorUtils;
import intent.IntentUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom sheet for confirming an authorization. It shows the app icon and title, the requested
 * permission list, optional agreement links and refuse/agree buttons. Everything is read from
 * confirmData in onCreate(), so setConfirmData must be called before the content is built.
 */
public class BottomAuthConfirmPopupView extends BottomPopupView {
    /**
     * Looked up in onCreate(). setupButtons() and setupAgreementText() check these for null, so
     * they do nothing to a view that has not been found yet.
     */
    public TextView cancelTextView;
    public TextView confirmTextView;
    public TextView agreementTextView;
    public RecyclerView authRecyclerView;
    /**
     * Null when the one-argument constructor is used; the agree click checks it before calling
     * onConfirm().
     */
    public final ConfirmListener listener;
    /**
     * When this is null, onCreate() skips the icon, tip and list setup, still styles the buttons
     * and background, and setupAgreementText() hides the agreement line.
     */
    public AuthConfirmData confirmData;

    public interface ConfirmListener {
        /**
         * 确认授权回调
         */
        void onConfirm();
    }

    /**
     * Delegates with a null listener, so agreeing still dismisses and submits but notifies no one.
     */
    public BottomAuthConfirmPopupView(@NonNull Context context) {
        this(context, null);
    }

    public BottomAuthConfirmPopupView(@NonNull Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimen from system resources, in pixels. If
        // getIdentifier finds no such name it returns 0, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The theme is used in onCreate() only when the app has no icon, to tint the fallback
        // glyph.
        Theme theme = ThemeManager.getInstance().getTheme();

        //初始化控件
        cancelTextView = findViewById(R.id.cancel_text_view);
        confirmTextView = findViewById(R.id.confirm_text_view);
        agreementTextView = findViewById(R.id.agreement_text_view);
        TextView titleTextView = findViewById(R.id.title_text_view);
        TextView tipTitleTextView = findViewById(R.id.tip_title_text_view);
        TextView tipTextView = findViewById(R.id.tip_text_view);
        IconFontTextView iconFontView = findViewById(R.id.iconfont_view);
        RoundImageView iconImageView = findViewById(R.id.icon_image_view);
        authRecyclerView = findViewById(R.id.auth_recycler_view);

        //图标
        String titleName = "";
        // Without confirmData the icon views keep their layout visibility and titleName stays "",
        // which is what setupAgreementText() receives.
        if (confirmData != null) {
            AppIcon icon = confirmData.icons;
            if (icon != null) {
                titleName = icon.getTitleName();
                // imageType 2 selects a picture; every other value is handled as an iconfont
                // glyph.
                if (icon.imageType == 2) {
                    //图片
                    if (TextUtils.isEmpty(icon.imagePath) || !icon.imagePath.startsWith("http")) {
                        //如果图片为空， 设置默认iconfont
                        int[] defaultIconColors = new int[]{getResColor(R.color.default_if_start_color), getResColor(R.color.default_if_end_color)};
                        // A path that is empty or lacks an "http" prefix falls back to a fixed
                        // glyph. Its colours are resolved by IconColorUtils from the title, the
                        // icon's gradient pair and the default start/end colours.
                        iconFontView.setVisibility(View.VISIBLE);
                        iconFontView.setColors(IconColorUtils.resolveColors(titleName, icon.gradientColorS, icon.gradientColorE, defaultIconColors));
                        iconFontView.setText("\ue604");
                    } else {
                        // Only the round image view is made visible here; the iconfont view keeps
                        // its layout visibility.
                        iconImageView.setVisibility(View.VISIBLE);
                        ImageLoader.load(iconImageView, icon.imagePath, 0);
                    }
                } else {
                    //iconfont
                    int[] iconDefColors = new int[]{getResColor(R.color.default_if_start_color), getResColor(R.color.default_if_end_color)};
                    iconFontView.setVisibility(View.VISIBLE);
                    String iconfont = icon.getAppIconValue();
                    // A value starting with "&#x" is an HTML numeric character reference, which
                    // Html.fromHtml turns into the glyph character. Other values go through
                    // IconFontUtils.parse.
                    if (iconfont.startsWith("&#x")) {
                        iconFontView.setText(Html.fromHtml(iconfont));
                    } else {
                        iconFontView.setText(IconFontUtils.parse(iconfont));
                    }
                    iconFontView.setColors(IconColorUtils.resolveColors(titleName, icon.gradientColorS, icon.gradientColorE, iconDefColors));
                }
                // Set only when an icon exists; without one the title view keeps its layout text.
                titleTextView.setText(titleName);
            } else {
                // No icon: the iconfont view is shown with its layout text, tinted with the theme
                // colour.
                iconFontView.setVisibility(View.VISIBLE);
                iconFontView.setColor(theme.getThemeColor());
            }
            AuthConfirmData.AuthData authData = confirmData.data;
            if (authData != null) {
                // An empty or null tip hides the tip view so it takes no space.
                if (TextUtils.isEmpty(authData.tip)) {
                    tipTextView.setVisibility(View.GONE);
                } else {
                    tipTextView.setVisibility(View.VISIBLE);
                    tipTextView.setText(confirmData.data.tip);
                }

                // An empty permission list hides both the list and its heading. Otherwise
                // setupAuthAdapter() builds the rows from a second toAuthList() call.
                if (confirmData.data.toAuthList().isEmpty()) {
                    tipTitleTextView.setVisibility(View.GONE);
                    authRecyclerView.setVisibility(View.GONE);
                } else {
                    tipTitleTextView.setVisibility(View.VISIBLE);
                    authRecyclerView.setVisibility(View.VISIBLE);
                    // This must come after the findViewById calls above, because
                    // setupAuthAdapter() attaches the adapter only when authRecyclerView is set.
                    setupAuthAdapter();
                }
            }
        }

        // These run even when confirmData is null, so the buttons and background are styled in
        // every case.
        setupButtons();
        applyLightTheme();
        setupAgreementText(titleName);
    }

    /**
     * 确认提交
     */
    public final void submitConfirm() {
        // Nothing is sent without icons, since appId and entryId come from it. isEntry is always
        // "1".
        if (confirmData != null && confirmData.icons != null) {
            Map<String, String> params = new HashMap<>();
            params.put("appId", confirmData.icons.appId);
            params.put("entryId", confirmData.icons.entryId);
            params.put("isEntry", "1");

            // The response is not used; by the time this runs, the agree click has already
            // dismissed the popup.
            ApiServerCallback<ApiBaseResponse<String>> callback = new ApiServerCallback<ApiBaseResponse<String>>() {
                @Override
                public void onSuccess(ApiBaseResponse<String> response) {
                }
            };
            OKGoNetApi.INSTANCE.post("/ecosaasuua/api/ecosaas/uua/confirm", params, false, true, callback);
        }
    }

    /**
     * 设置授权列表适配器
     */
    public final void setupAuthAdapter() {
        // Repeats the caller's checks so it can be called on its own. Nothing is attached if
        // authRecyclerView has not been looked up yet (onCreate() sets it).
        if (confirmData != null && confirmData.data != null && confirmData.data.authInfo != null) {
            // Each row shows a dark oval dot, the key followed by a full-width colon, and the
            // value.
            BaseQuickAdapter<AuthConfirmData.Auth, BaseViewHolder> adapter =
                    new BaseQuickAdapter<AuthConfirmData.Auth, BaseViewHolder>(R.layout.popup_adapter_auth_item_view, confirmData.data.toAuthList()) {
                        @Override
                        public void convert(@NotNull BaseViewHolder holder, AuthConfirmData.Auth auth) {
                            // A new oval drawable is built on every bind, including when a row is
                            // rebound.
                            holder.setImageDrawable(R.id.dot_view, createOvalDrawable(Color.parseColor("#ff333333")));
                            holder.setText(R.id.key_text_view, auth.key + "：");
                            holder.setText(R.id.value_text_view, auth.value);
                        }
                    };

            if (authRecyclerView != null) {
                authRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * 创建圆形 Drawable
     */
    public final GradientDrawable createOvalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建圆角矩形 Drawable
     */
    public final GradientDrawable createRoundRectDrawable(float radius, int color) {
        // A stroke width of 0 makes the stroked variant skip setStroke, giving a filled shape with
        // no border.
        return createStrokedRoundRectDrawable(radius, color, 0, 0);
    }

    /**
     * 创建带描边的圆角矩形 Drawable
     */
    public final GradientDrawable createStrokedRoundRectDrawable(float radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        // Only a positive width adds a border; 0 or a negative width leaves just the fill.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * 获取资源颜色
     */
    @SuppressWarnings("deprecation")
    public final int getResColor(@ColorRes int colorId) {
        // Uses the one-argument Resources.getColor, which takes no theme; the deprecation warning
        // is suppressed for it.
        return getContext().getResources().getColor(colorId);
    }

    /**
     * 设置协议文本
     */
    public final void setupAgreementText(String appName) {
        if (confirmData != null && confirmData.data != null) {
            // Each link is included only when its URL is non-empty. With neither URL, the line is
            // hidden and no text is built.
            boolean hasUserContract = !TextUtils.isEmpty(confirmData.data.appUserContract);
            boolean hasPrivacy = !TextUtils.isEmpty(confirmData.data.appPrivacyPolicy);

            if (!hasUserContract && !hasPrivacy) {
                if (agreementTextView != null) {
                    agreementTextView.setVisibility(View.GONE);
                }
                return;
            }

            Theme theme = ThemeManager.getInstance().getTheme();
            String prefix = getResources().getString(R.string.string_agree_read_text);
            String userAgreement = hasUserContract ? getResources().getString(R.string.user_agreement_text) : "";
            String privacyPolicy = hasPrivacy ? getResources().getString(R.string.privacy_policy_text) : "";
            // The separator is added only when both links are present.
            String and = (hasUserContract && hasPrivacy) ? getResources().getString(R.string.and_text) : "";
            // For example, with prefix, user, separator and privacy lengths of 6, 4, 1 and 4, the
            // user link covers [6,10) and the privacy link covers [11,15). If only privacy exists,
            // user and separator are "", so the user span is empty and the privacy link starts at
            // 6.
            String text = prefix + userAgreement + and + privacyPolicy;

            SpannableStringBuilder spanText = SpannableStringBuilder.valueOf(text);

            // 用户协议
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NotNull View widget) {
                    if (confirmData != null && confirmData.data != null &&
                            !TextUtils.isEmpty(confirmData.data.appUserContract)) {
                        IntentUtils.openUrl(getContext(), confirmData.data.appUserContract);
                    }
                }

                // Only the colour is set and super is not called, so the default link underline is
                // not drawn.
                @Override
                public void updateDrawState(@NotNull TextPaint ds) {
                    ds.setColor(theme.getThemeColor());
                }
            }, prefix.length(), prefix.length() + userAgreement.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // 隐私政策
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NotNull View widget) {
                    if (confirmData != null && confirmData.data != null &&
                            !TextUtils.isEmpty(confirmData.data.appPrivacyPolicy)) {
                        IntentUtils.openUrl(getContext(), confirmData.data.appPrivacyPolicy);
                    }
                }

                @Override
                public void updateDrawState(@NotNull TextPaint ds) {
                    ds.setColor(theme.getThemeColor());
                }
            }, prefix.length() + userAgreement.length() + and.length(),
                    prefix.length() + userAgreement.length() + and.length() + privacyPolicy.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            if (agreementTextView != null) {
                agreementTextView.setVisibility(View.VISIBLE);
                // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent
                // highlight hides the press background on the tapped link.
                agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
                agreementTextView.setHighlightColor(Color.TRANSPARENT);
                agreementTextView.setText(spanText);
            }
        } else if (agreementTextView != null) {
            agreementTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置按钮样式
     */
    public final void setupButtons() {
        Theme theme = ThemeManager.getInstance().getTheme();

        // 拒绝按钮
        if (cancelTextView != null) {
            cancelTextView.setText(getResources().getString(R.string.refuse_text));

            // Refuse: white fill, 5dp corners and a thin theme-coloured border, with
            // theme-coloured text.
            GradientDrawable cancelBg = createStrokedRoundRectDrawable(
                    getResources().getDimensionPixelSize(R.dimen.dimen_5dp),
                    Color.parseColor("#ffffffff"),
                    getResources().getDimensionPixelSize(R.dimen.dimen_1dp_half),
                    theme.getThemeColor()
            );
            cancelTextView.setBackground(cancelBg);
            cancelTextView.setTextColor(theme.getThemeColor());

            cancelTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing only calls dismiss(): no callback and no request.
                    dismiss();
                }
            });
        }

        // 同意按钮
        if (confirmTextView != null) {
            confirmTextView.setText(getResources().getString(R.string.agree_text));

            // Agree: filled with the theme colour with the same 5dp corners. Its text colour is
            // left to the layout.
            GradientDrawable confirmBg = createRoundRectDrawable(
                    getResources().getDimensionPixelSize(R.dimen.dimen_5dp),
                    theme.getThemeColor()
            );

            confirmTextView.setBackground(confirmBg);
            confirmTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order: dismiss() first, then the listener, then submitConfirm(). The request is
                    // sent even when listener is null.
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    submitConfirm();
                }
            });
        }
    }

    /**
     * Call before the content is built, since onCreate() reads confirmData once. Later changes only reach
     * the agreement link clicks.
     */
    public BottomAuthConfirmPopupView setConfirmData(AuthConfirmData confirmData) {
        this.confirmData = confirmData;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_bottom_auth_confirm_view;
    }

    @Override
    public void applyLightTheme() {
        super.applyLightTheme();
        // Called at the end of onCreate(). It replaces the popup body background and, when the container is non-null,
        // sets its top padding to the status-bar height.
        getPopupImplView().setBackground(DrawableUtils.createRoundDrawable(getResources().getColor(R.color._xpopup_light_color), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
        if (bottomPopupContainer != null) {
            bottomPopupContainer.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }
}
