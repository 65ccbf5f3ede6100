/*
 * Lifecycle delegate that writes one debug log line under the tag "AppLifecycle" for each stage.
 * As a TrackerProvider it answers with the account from AccountLoader. The context passed to the
 * constructor is not kept.
 */
package bootstrap;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import analytics.TrackerProvider;
import session.Account;
import session.AccountLoader;

/** The default lifecycle delegate: logs the lifecycle and answers the account from the login store. */
public class DefaultAppLifecycle implements AppLifecycle, TrackerProvider {
    private static final String TAG = "AppLifecycle";

    public DefaultAppLifecycle(Context context) {
    }

    @Override
    public void attachBaseContext(Context base) {
        Log.d(TAG, "attachBaseContext");
    }

    @Override
    public void onCreate(Application application) {
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onTerminate(Application application) {
        Log.d(TAG, "onTerminate");
    }

    @Override
    public Account getAccount() {
        // Loads with a null argument on each call; nothing is cached in this class.
        return AccountLoader.load(null);
    }
}
