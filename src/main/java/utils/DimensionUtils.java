package utils;

import android.content.res.Resources;

/** Conversions between dp, sp and pixels on the system display. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToSp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
}
