/*
 * Paints a theme-coloured background behind the rounded image. applyTheme renders a gradient or
 * solid colour into a bitmap the size of the skin's head background drawable, may draw that
 * drawable on top, and sets the result as the view background. createGradientBackground supplies
 * the colour layer.
 */
package com.fenlarel.wl.app.main.modules.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.widgets.imageview.RoundImageView;
import com.fenlarel.wl.app.R;

import theme.SkinResources;

public class ThemeRoundImageView extends RoundImageView {

    public ThemeRoundImageView(Context context) {
        this(context, null);
    }

    public ThemeRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyTheme(Theme theme) {
        Drawable bgDrawable = SkinResources.getInstance().getDrawable(getContext(), R.mipmap.ic_home_head_bg, "custom");
        // Without the skin drawable there is no size to render at, so the current background is
        // left unchanged.
        if (null == bgDrawable) {
            return;
        }
        // The drawable must report a positive intrinsic width and height, since
        // Bitmap.createBitmap rejects zero or negative sizes.
        Bitmap modeBackgroundBitmap = Bitmap.createBitmap(bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modeBackgroundBitmap);
        int[] gradient = null;
        // Colour choice: type 2 uses the theme's gradient; failing that, a tinted theme gets a
        // two-stop gradient of one colour, which renders solid; otherwise gradient stays null and
        // the flat theme colour is used.
        if (theme.type == 2) {
            gradient = theme.getGradientColors();
        }
        if (gradient == null && theme.isTint) {
            gradient = new int[2];
            gradient[0] = gradient[1] = theme.colour;
        }
        Drawable gradientDrawable = createGradientBackground(gradient, theme.colour);
        gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        gradientDrawable.draw(canvas);

        // For themeType 2 only the colour layer is shown, with no skin image over it.
        if (theme.themeType != 2) {
            bgDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            bgDrawable.draw(canvas);
        }

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), modeBackgroundBitmap);
        ViewCompat.setBackground(this, bitmapDrawable);
    }

    public final Drawable createGradientBackground(@ColorInt int[] gradientColor, @ColorInt int defaultColour) {
        GradientDrawable colorBackgroundDrawable = new GradientDrawable();
        colorBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        colorBackgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        colorBackgroundDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        // A non-null array gives a top-left to bottom-right gradient; null falls back to
        // defaultColour as a flat fill.
        if (gradientColor != null) {
            colorBackgroundDrawable.setColors(gradientColor);
        } else {
            colorBackgroundDrawable.setColor(defaultColour);
        }
        return colorBackgroundDrawable;
    }
}
