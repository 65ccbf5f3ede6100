package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import helpers.WindowHelper;

/** The status bar: its colour, its height and the tone of its icons. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Lays the window out under the status bar, coloured (0: transparent). */
    public static void setStatusBarColor(Window window, int color) {
        WindowHelper.setStatusBarColor(window, color);
    }

    /** The status bar height in pixels, 0 when the system does not tell it. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** light=true: dark icons on a light bar; false: light icons. */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
