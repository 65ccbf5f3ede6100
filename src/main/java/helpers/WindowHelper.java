/*
 * Makes the window draw its own status bar in the given colour, with the content laid out beneath
 * the bar.
 */
package helpers;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Lays the window out under a coloured (0: transparent) status bar. */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void setStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only with this flag; LAYOUT_FULLSCREEN lets content
        // extend under the bar, and LAYOUT_STABLE keeps the insets steady.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }
}
