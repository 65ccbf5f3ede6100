// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread: at once when already there, otherwise posted. */
final class MainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static boolean isCurrent() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    static void run(Runnable action) {
        if (isCurrent()) {
            action.run();
        } else {
            HANDLER.post(action);
        }
    }
}
