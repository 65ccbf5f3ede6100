/*
 * Formats the message with String.format and writes it at error level under one fixed tag.
 */
package log;

import android.util.Log;

/** The app's error log. */
public final class LogUtils {
    private static final String TAG = "WorkLife";

    private LogUtils() {
    }

    public static void logError(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
