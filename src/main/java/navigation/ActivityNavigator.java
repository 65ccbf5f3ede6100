/*
 * Starts and closes activities from any Context. findActivity unwraps ContextWrapper chains to
 * find the hosting Activity, and the result-code, animation, finish and window-size helpers all
 * depend on it. start is the single launch point that the other launch methods end in. It adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not itself an Activity, because launching from an
 * application or service context needs a new task. startActivity and nav only forward to start and
 * finish, and applyStatusBar styles an activity's status bar colour and icon tone.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/** Starts and finishes screens, from any context. */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Only a context that is itself an Activity skips the flag; a ContextWrapper around an
            // Activity still gets FLAG_ACTIVITY_NEW_TASK, because this checks instanceof rather
            // than calling findActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Intent intent) {
        start(context, intent);
    }

    public static void startActivity(Context context, Intent intent, int requestCode) {
        Activity activity = findActivity(context);
        // A negative requestCode, or a context with no Activity behind it, falls back to a plain
        // start with no result delivered; for example, requestCode -1 behaves exactly like start.
        if (activity != null && requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    public static void startWithAnimation(Context context, Intent intent, int enterAnim, int exitAnim) {
        // The transition override runs after the launch call, which is the order
        // overridePendingTransition needs in order to apply to this launch.
        start(context, intent);
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /** Closes the screen the context belongs to. */
    public static void nav(Context context) {
        finish(context);
    }

    public static void finish(Context context) {
        finishActivity(findActivity(context));
    }

    public static void finishActivity(Activity activity) {
        // A null activity (findActivity found none) and an activity already finishing are both
        // skipped, so a second finish call does nothing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Sizes the window of the context's screen. */
    public static void setLayout(Context context, int width, int height) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.getWindow().setLayout(width, height);
        }
    }

    /**
     * Colours the status bar; -1 for the colour gives a transparent bar, and a light (or -1) text colour asks
     * for light icons, any other for dark ones.
     */
    public static void applyStatusBar(Activity activity, int color, int textColor) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color == -1 ? Color.TRANSPARENT : color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Both -1 and Color.WHITE count as light text and clear
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; any other value, such as 0xFF000000, sets it, which
            // asks for dark icons. Other visibility flags are kept by the OR and AND-NOT masks.
            boolean darkText = textColor != -1 && textColor != Color.WHITE;
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public static Activity findActivity(Context context) {
        // The walk follows getBaseContext; a context that is not a ContextWrapper, or a chain
        // without an Activity, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
