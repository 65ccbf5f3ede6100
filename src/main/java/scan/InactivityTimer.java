/*
 * Schedules the activity's finish on the main looper; onActivity pushes it back, and pause or
 * shutdown drop it.
 */
package scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scanner after five minutes without a decode. */
public final class InactivityTimer {
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    public static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = activity::finish;
    }

    public void start() {
        onActivity();
    }

    /** Restarts the countdown. */
    public void onActivity() {
        // Removing the pending finish first keeps only one queued; otherwise an earlier post would
        // still fire at its old time.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void pause() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        pause();
    }
}
