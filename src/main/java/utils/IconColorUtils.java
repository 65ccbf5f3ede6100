package utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import color.ColorUtils;

/** The two colours of an icon glyph's gradient, from "#hex" or "rgba(...)" texts. */
public final class IconColorUtils {
    private IconColorUtils() {
    }

    /**
     * {start, end}; a colour missing or unreadable takes the other one, and with neither the
     * defaults are returned. title names the icon in the log of a bad colour.
     */
    public static int[] resolveColors(String title, String start, String end, int[] defaults) {
        Integer startColor = parse(start);
        Integer endColor = parse(end);
        if (startColor == null && endColor == null) {
            if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
                Log.w("IconColorUtils", "bad icon colours for " + title + ": " + start + ", " + end);
            }
            return defaults;
        }
        return new int[]{startColor != null ? startColor : endColor, endColor != null ? endColor : startColor};
    }

    private static Integer parse(String text) {
        if (TextUtils.isEmpty(text)) return null;
        String value = text.trim();
        if (value.startsWith("#")) {
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException ex) {
                return null;
            }
        }
        int[] rgba = ColorUtils.parseRgba(value);
        return rgba == null ? null : ColorUtils.rgba(rgba[0], rgba[1], rgba[2], rgba[3]);
    }
}
