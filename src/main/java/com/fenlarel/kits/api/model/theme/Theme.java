package com.fenlarel.kits.api.model.theme;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * The app's colour theme. type 2 paints with the gradient; themeType 2 paints no skin image over the colour;
 * isTint marks a light theme whose bar glyphs are grey.
 */
public class Theme {
    public String name;
    public int type;
    public int themeType;
    @ColorInt
    public int colour;
    public boolean isTint;
    public int[] gradientColors;

    public Theme() {
    }

    public Theme(String name, @ColorInt int colour) {
        this.name = name;
        this.colour = colour;
    }

    @ColorInt
    public int getThemeColor() {
        return colour;
    }

    /** The theme colour at the alpha given as two hex digits ("1a", "4d" ...). */
    @ColorInt
    public int getThemeColour(String alphaHex) {
        return Color.parseColor("#" + alphaHex + getThemeColourString().substring(1));
    }

    /** "#RRGGBB". */
    public String getThemeColourString() {
        return String.format("#%06X", colour & 0xFFFFFF);
    }

    public String getThemeColorName() {
        return name;
    }

    /** The gradient's two stops; a flat colour when the theme has none. */
    public int[] getGradientColors() {
        if (gradientColors != null && gradientColors.length >= 2) {
            return gradientColors;
        }
        return new int[]{colour, colour};
    }
}
