package swipeback;

import android.app.Activity;

/** Makes a screen's window translucent, so the screen below shows while it slides away. */
public final class SwipeBackUtils {
    private SwipeBackUtils() {
    }

    public static void convertToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
