package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;
import com.fenlarel.wl.app.main.modules.login.LoginActivity;

import navigation.ActivityNavigator;
import session.AppSessionManager;

/**
 * Where a login goes: the native main screen, the H5 shell (both started by class name, the
 * intent's extras such as "linkUrl" going along), or back to the login screen.
 */
public final class NativeLoginRouter {
    private NativeLoginRouter() {
    }

    /** Opens the native main screen and closes the caller. */
    public static void openNative(Activity activity, Intent intent) {
        openMain(activity, intent, BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY);
    }

    /** Opens the H5 shell (at the intent's "linkUrl", if any) and closes the caller. */
    public static void openH5(Activity activity, Intent intent) {
        openMain(activity, intent, BaseWelcomeActivity.H5_MAIN_ACTIVITY);
    }

    /** Opens the login screen. */
    public static void start(Context context) {
        LoginActivity.launch(context, null);
    }

    /** Leaves the session (the token is dropped) for the login screen. */
    public static void open(Activity activity) {
        AppSessionManager.INSTANCE.logout();
        start(activity);
    }

    private static void openMain(Activity activity, Intent intent, String className) {
        Intent target = new Intent().setClassName(activity, className);
        if (intent != null && intent.getExtras() != null) {
            target.putExtras(intent.getExtras());
        }
        ActivityNavigator.start(activity, target);
        activity.finish();
    }
}
