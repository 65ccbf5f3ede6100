/*
 * A RelativeLayout title bar whose look comes from the TitleBar styled attributes. The
 * three-argument constructor first copies those attributes into public fields through
 * readAttributes, then initView inflates the bar's layout and applies the fields to its views.
 * That order is required, since initView reads only fields, and every setter needs the binding
 * that initView creates. A click on the left action goes to clickListener when one is set, and
 * otherwise finishes the host Activity.
 */
package com.fenlarel.kits.baseclasses.toolbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fenlarel.kits.R;
import com.fenlarel.kits.databinding.LayoutTitleBarBinding;

import widget.ViewClickListener;

import utils.DimensionUtils;

public class TitleBar extends RelativeLayout {
    // 标题栏
    public int backgroundColor, titleSize, leftActionTextColor, leftActionTextSize, rightActionTextColor, rightActionTextSize,
            leftActionTextPaddingLeft, leftActionTextPaddingRight, rightActionTextPaddingLeft, rightActionTextPaddingRight, titleColor,
            separatorLineColor, separatorLineSize, leftActionTextStyle, rightActionTextStyle, titleTextStyle;
    /**
     * Both stay null unless their image attribute resolves; initView then hides the matching
     * ImageView.
     */
    public Drawable rightActionDrawable, leftActionDrawable;
    public String title, leftActionText, rightActionText;
    /**
     * Null means a left action click finishes the Activity instead of calling a listener.
     */
    public ActionListener clickListener;
    /**
     * readAttributes only visits attributes that have values, so an attribute absent from both the
     * XML and the default style leaves these false (and the int fields 0, the strings null).
     */
    public boolean separatorLineVisible, leftActionVisible, customViewEnabled;

    public LayoutTitleBarBinding binding;
    /**
     * Bound to the whole left action layout in initView. If the context is neither given a
     * listener nor an Activity (for example a plain ContextWrapper), a click does nothing.
     */
    public ViewClickListener backClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    };

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lookup passes 0 as defStyleAttr, so values come from the XML attrs first, then
        // TitleBarDefaultStyle.
        readAttributes(attrs, R.style.TitleBarDefaultStyle);
        initView();
    }

    public final void readAttributes(AttributeSet attrs, int defStyleRes) {
        // Resolved against the theme, so attribute values may be theme references.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TitleBar, 0, defStyleRes);

        try {
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                // attr is an index into R.styleable.TitleBar, which is what each branch compares
                // against.
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.TitleBar_tb_isSeparatorLine) {
                    separatorLineVisible = typedArray.getBoolean(attr, true);
                } else if (attr == R.styleable.TitleBar_tb_isLeftActionIvShow) {
                    leftActionVisible = typedArray.getBoolean(attr, true);
                } else if (attr == R.styleable.TitleBar_tb_separatorLineColor) {
                    separatorLineColor = typedArray.getColor(attr, Color.BLACK);
                } else if (attr == R.styleable.TitleBar_tb_separatorLineSize) {
                    separatorLineSize = typedArray.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_title_text) {
                    title = typedArray.getString(attr);
                } else if (attr == R.styleable.TitleBar_tb_title_textColor) {
                    titleColor = typedArray.getColor(attr, Color.BLACK);
                } else if (attr == R.styleable.TitleBar_tb_background_color) {
                    backgroundColor = typedArray.getColor(attr, Color.TRANSPARENT);
                } else if (attr == R.styleable.TitleBar_tb_title_textSize) {
                    titleSize = typedArray.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_title_textStyle) {
                    titleTextStyle = typedArray.getInt(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_left_action_img) {
                    leftActionDrawable = typedArray.getDrawable(attr);
                } else if (attr == R.styleable.TitleBar_tb_left_action_text) {
                    leftActionText = typedArray.getString(attr);
                } else if (attr == R.styleable.TitleBar_tb_left_action_textColor) {
                    leftActionTextColor = typedArray.getColor(attr, Color.BLACK);
                } else if (attr == R.styleable.TitleBar_tb_left_action_textSize) {
                    // getDimensionPixelOffset truncates while getDimensionPixelSize rounds: a
                    // 10.6px value gives 10 here but 11 for the title and right action sizes.
                    leftActionTextSize = typedArray.getDimensionPixelOffset(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_left_action_textStyle) {
                    leftActionTextStyle = typedArray.getInt(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_right_action_img) {
                    rightActionDrawable = typedArray.getDrawable(attr);
                } else if (attr == R.styleable.TitleBar_tb_right_action_text) {
                    rightActionText = typedArray.getString(attr);
                } else if (attr == R.styleable.TitleBar_tb_right_action_textColor) {
                    rightActionTextColor = typedArray.getColor(attr, Color.BLACK);
                } else if (attr == R.styleable.TitleBar_tb_right_action_textSize) {
                    rightActionTextSize = typedArray.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_right_action_textStyle) {
                    rightActionTextStyle = typedArray.getInt(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_left_action_textPaddingLeft) {
                    leftActionTextPaddingLeft = typedArray.getDimensionPixelOffset(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_left_action_textPaddingRight) {
                    leftActionTextPaddingRight = typedArray.getDimensionPixelOffset(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_right_action_textPaddingLeft) {
                    rightActionTextPaddingLeft = typedArray.getDimensionPixelOffset(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_right_action_textPaddingRight) {
                    rightActionTextPaddingRight = typedArray.getDimensionPixelOffset(attr, 0);
                } else if (attr == R.styleable.TitleBar_tb_customer_view) {
                    customViewEnabled = typedArray.getBoolean(attr, false);
                }
            }
        } finally {
            // In finally so the TypedArray is recycled even if a getter throws.
            typedArray.recycle();
        }
    }

    public final void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this bar.
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Applied before the custom-view check, so the background colour holds in both modes.
        setBackgroundColor(backgroundColor);

        // In custom-view mode the inflated content stays attached but hidden, and the rest of the
        // setup is skipped.
        if (customViewEnabled) {
            binding.getRoot().setVisibility(GONE);
            return;
        }

        // set title
        binding.tvTitle.setTypeface(binding.tvTitle.getTypeface(), titleTextStyle);
        setTitle(title);
        setTitleColor(titleColor);
        // titleSize is in pixels but setTitleSize feeds TextView.setTextSize(float), which reads
        // sp, so the value is converted first.
        setTitleSize(DimensionUtils.pxToSp(titleSize));

        binding.leftActionLayout.setOnClickListener(backClickListener);
        setLeftActionImageView(leftActionDrawable);

        // Runs after setLeftActionImageView and overrides its visibility choice: when the flag is
        // false, the image is invisible even if a drawable was set.
        if (leftActionVisible) {
            binding.ivLeftAction.setVisibility(VISIBLE);
        } else {
            binding.ivLeftAction.setVisibility(INVISIBLE);
        }

        setRightActionDrawable(rightActionDrawable);

        // When the flag is off, the separator keeps the size and colour from the layout.
        if (separatorLineVisible) {
            setSeparatorLineSize(separatorLineSize);
            setSeparatorLineColor(separatorLineColor);
        }
    }

    /**
     * Setting a listener here replaces the default finish behaviour.
     */
    public void setLeftActionImageAndListener(@DrawableRes int drawableId, ActionListener listener) {
        setLeftActionImageView(drawableId);
        clickListener = listener;
    }

    public void setLeftActionImageAndListener(Drawable drawable, ActionListener listener) {
        setLeftActionImageView(drawable);
        clickListener = listener;
    }

    public ImageView getLeftImageView() {
        return binding.ivLeftAction;
    }

    public ImageView getRightImageView() {
        return binding.ivRightAction;
    }

    public TextView getTitleTextView() {
        return binding.tvTitle;
    }

    /**
     * toString drops any styling spans from the resource text.
     */
    public void setTitleResWithTypeface(@StringRes int titleId, Typeface typeface) {
        setTitleWithTypeface(getResources().getText(titleId).toString(), typeface);
    }

    /**
     * colorId is a colour resource, and size is taken as sp.
     */
    public void setTitleWithColorAndSize(String title, @ColorRes int colorId, int size) {
        setTitle(title);
        setTitleColorRes(colorId);
        setTitleSize(size);
    }

    public void setTitleWithTypeface(String title, Typeface typeface) {
        binding.tvTitle.setText(title);
        binding.tvTitle.setTypeface(typeface);
    }

    /**
     * unit is a TypedValue unit constant, for example COMPLEX_UNIT_PX.
     */
    public void setTitleTextSizeWithUnit(int unit, int size) {
        binding.tvTitle.setTextSize(unit, size);
    }

    public void setCustomerView(View view) {
        // This also removes the inflated bar, so binding setters afterwards change views that are
        // no longer shown.
        super.removeAllViews();
        super.addView(view);
    }

    /**
     * 设置左边显示的图片
     */
    public void setLeftActionImageView(Drawable drawable) {
        // A non-null drawable is shown and tinted with leftActionTextColor.
        if (drawable != null) {
            binding.ivLeftAction.setImageDrawable(drawable);
            binding.ivLeftAction.setVisibility(VISIBLE);
            binding.ivLeftAction.setImageTintList(ColorStateList.valueOf(leftActionTextColor));
        } else {
            // INVISIBLE rather than GONE, so the left slot keeps its space in the layout.
            binding.ivLeftAction.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置左边显示的图片的监听器
     */
    public void setLeftActionViewClickListener(ActionListener listener) {
        // Passing null restores the finish-on-click default.
        clickListener = listener;
    }

    /**
     * 设置右边显示的图片
     */
    public void setRightActionDrawable(Drawable drawable) {
        if (drawable != null) {
            binding.ivRightAction.setImageDrawable(drawable);
            binding.ivRightAction.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the right slot's space.
            binding.ivRightAction.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置分隔线颜色
     */
    public void setSeparatorLineColor(@ColorInt int color) {
        binding.separatorLine.setBackgroundColor(color);
    }

    public void setSeparatorLineColorRes(@ColorRes int color) {
        // Takes a colour or drawable resource id, not a colour int.
        binding.separatorLine.setBackgroundResource(color);
    }

    public void setSeparatorLineSize(int size) {
        // Sizes of zero or less are ignored, so the current height stays.
        if (size > 0) {
            ViewGroup.LayoutParams layoutParams = binding.separatorLine.getLayoutParams();
            layoutParams.height = size;
            binding.separatorLine.setLayoutParams(layoutParams);
        }
    }

    public void setSeparatorLineSizeRes(@DimenRes int size) {
        // getDimensionPixelSize rounds, and gives at least 1px for a non-zero dimension.
        int sizePx = getResources().getDimensionPixelSize(size);
        if (sizePx > 0) {
            ViewGroup.LayoutParams layoutParams = binding.separatorLine.getLayoutParams();
            layoutParams.height = sizePx;
            binding.separatorLine.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置中间显示的标题
     */
    public void setTitle(String title) {
        // TextView shows null as empty text.
        binding.tvTitle.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getText(resId).toString());
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(@ColorInt int color) {
        binding.tvTitle.setTextColor(color);
    }

    public void setTitleColorRes(@ColorRes int color) {
        // The colour is resolved through Resources without a theme.
        binding.tvTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置标题大小
     */
    public void setTitleSize(int size) {
        // setTextSize(float) reads sp, so 18 means 18sp.
        binding.tvTitle.setTextSize(size);
    }

    /**
     * 设置leftimage为图片资源
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setLeftActionImageView(@DrawableRes int id) {
        // The drawable is loaded without a theme, and the lint warning for this is suppressed.
        setLeftActionImageView(getResources().getDrawable(id));
    }

    public void setLeftActionImageView(ActionListener listener) {
        // Only visibility and the listener change; the image itself is left as it is.
        if (listener != null) {
            binding.ivLeftAction.setVisibility(VISIBLE);
            clickListener = listener;
        } else {
            binding.ivLeftAction.setVisibility(INVISIBLE);
            // Clearing the listener means the next left click finishes the Activity.
            clickListener = null;
        }
    }

    /**
     * 设置右边显示的图片
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setRightActionDrawable(@DrawableRes int resId) {
        // Loaded without a theme, like the left image.
        setRightActionDrawable(getResources().getDrawable(resId));
    }

    /**
     * Receives the clicked view, which for the left action is the whole left action layout.
     */
    public interface ActionListener {
        void onClick(View view);
    }
}
