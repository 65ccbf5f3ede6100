package login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import o4.ActivityNavigator;

/** Leads back to the native login screen. */
public final class NativeLoginRouter {

    /** The login screen (login module). */
    private static final String LOGIN_ACTIVITY = "com.fenlarel.wl.app.main.modules.login.LoginActivity";

    private NativeLoginRouter() {
    }

    public static void open(Activity activity) {
        Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(), LOGIN_ACTIVITY));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityNavigator.start(activity, intent);
    }
}
