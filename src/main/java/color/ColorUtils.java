package color;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/** CSS colours of the form "rgba(r, g, b, a)" (a from 0 to 1). */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** {r, g, b, a 0-255}; null when the text is no rgba()/rgb() colour. */
    public static int[] parseRgba(String text) {
        if (text == null) return null;
        int open = text.indexOf('(');
        int close = text.lastIndexOf(')');
        if (open < 0 || close < open) return null;
        String[] parts = text.substring(open + 1, close).split(",");
        if (parts.length < 3) return null;
        try {
            int[] rgba = new int[4];
            for (int i = 0; i < 3; i++) rgba[i] = Integer.parseInt(parts[i].trim());
            rgba[3] = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
            return rgba;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @ColorInt
    public static int rgba(int r, int g, int b, int a) {
        return Color.argb(a, r, g, b);
    }
}
