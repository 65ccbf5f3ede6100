/*
 * Registers one lifecycle listener on the application that forwards each screen's start and stop
 * to AppStateManager and ignores every other lifecycle event. The counts only move after
 * AppStateManager.initialize has run. Start and stop are used rather than resume and pause. When
 * one screen opens another, the new screen's start normally comes before the old screen's stop, so
 * the count stays above zero during the switch.
 */
package bootstrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import appstate.AppStateManager;

/** Feeds the activity lifecycle into AppStateManager. */
public final class BootstrapHelper {
    private BootstrapHelper() {
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppStateManager.getInstance().onActivityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppStateManager.getInstance().onActivityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
