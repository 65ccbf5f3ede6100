/*
 * Renders text in an icon font that is loaded once per process. It adds two optional looks: a
 * vertical two-colour gradient on the glyph, and an oval background created on first use that can
 * be filled and outlined. The gradient depends on the view height, so setColors can apply it at
 * once only after layout. onSizeChanged re-applies the gradient from the colors field whenever the
 * size changes.
 */
package com.fenlarel.kits.widgets.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * A TextView drawing icon-font glyphs (assets/fonts/iconfont.ttf). setColors paints the glyph with a
 * top-to-bottom gradient; setColor/setStrokeColor fill and outline a round background behind it.
 */
public class IconFontTextView extends TextView {
    public static final String FONT_PATH = "fonts/iconfont.ttf";
    /**
     * Shared by every instance and created on first use under the class lock.
     */
    private static Typeface iconTypeface;

    private int[] colors;
    private GradientDrawable shape;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(typeface(context));
        setIncludeFontPadding(false);
        // Only views built in code are centred, so gravity set in XML is not overridden.
        if (attrs == null) setGravity(Gravity.CENTER);
    }

    private static synchronized Typeface typeface(Context context) {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        return iconTypeface;
    }

    /** Paints the glyph from colors[0] (top) to colors[1] (bottom); one colour or equal ones paint it flat. */
    public void setColors(int[] colors) {
        this.colors = colors;
        // Null or empty removes the gradient and leaves the current text colour.
        if (colors == null || colors.length == 0) {
            getPaint().setShader(null);
        } else if (colors.length == 1 || colors[0] == colors[1]) {
            getPaint().setShader(null);
            setTextColor(colors[0]);
        } else {
            // The glyph is drawn in the top colour until a gradient exists.
            setTextColor(colors[0]);
            // Before layout the height is 0 and applyShader does nothing; onSizeChanged applies
            // the gradient once the size is known.
            applyShader(getHeight());
        }
        invalidate();
    }

    public int[] getColors() {
        return colors;
    }

    private void applyShader(int height) {
        if (colors != null && colors.length > 1 && colors[0] != colors[1] && height > 0) {
            // The gradient runs from y 0 to the full view height, and CLAMP extends the end
            // colours beyond it.
            getPaint().setShader(new LinearGradient(0, 0, 0, height, colors[0], colors[1], Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the gradient so it spans the new height.
        applyShader(h);
    }

    /** Fills the round background. */
    public void setColor(@ColorInt int color) {
        shape().setColor(color);
    }

    public void setColor(ColorStateList color) {
        shape().setColor(color);
    }

    /** Outlines the round background (1dp). */
    public void setStrokeColor(@ColorInt int color) {
        // The stroke width is the screen density rounded, at least 1px: density 2.625 gives 3px
        // and 0.75 gives 1px.
        shape().setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
    }

    private GradientDrawable shape() {
        // Created on the first fill or stroke call and set as the background, replacing any
        // earlier one. Fill and stroke then share this one drawable.
        if (shape == null) {
            shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            setBackground(shape);
        }
        return shape;
    }
}
