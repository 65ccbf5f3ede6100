package utils;

import android.content.Context;
import android.content.res.Resources;

/** Screen and bar metrics of the device's display. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The width the app's window gets (the screen's, on a phone). */
    public static int getAppScreenWidth() {
        return getScreenWidth();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The action bar's height: 56dp. */
    public static int getActionBarHeight() {
        return Math.round(56 * Resources.getSystem().getDisplayMetrics().density);
    }
}
