package color;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/** "#RRGGBB" / "#AARRGGBB" colours (Color.parseColor, which throws on a bad one). */
public final class ColorParser {
    private ColorParser() {
    }

    @ColorInt
    public static int parse(String color) {
        return Color.parseColor(color);
    }
}
