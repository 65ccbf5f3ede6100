// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.util.Log;

import java.util.Locale;

/**
 * Logging with a process-wide level: messages below the level set by {@link #setLogLevel(String)}
 * are dropped. The levels are android.util.Log's.
 */
public final class LOG {

    private static volatile int logLevel = Log.VERBOSE;

    private LOG() {
    }

    /** Takes "VERBOSE", "DEBUG", "INFO", "WARN" or "ERROR" (any case); other names are ignored. */
    public static void setLogLevel(String name) {
        if (name == null) {
            return;
        }
        switch (name.trim().toUpperCase(Locale.ROOT)) {
            case "VERBOSE": logLevel = Log.VERBOSE; break;
            case "DEBUG": logLevel = Log.DEBUG; break;
            case "INFO": logLevel = Log.INFO; break;
            case "WARN": logLevel = Log.WARN; break;
            case "ERROR": logLevel = Log.ERROR; break;
            default: Log.w("LOG", "Unknown log level: " + name);
        }
    }

    public static boolean isLoggable(int level) {
        return level >= logLevel;
    }

    public static void v(String tag, String msg) {
        if (isLoggable(Log.VERBOSE)) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isLoggable(Log.INFO)) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isLoggable(Log.WARN)) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isLoggable(Log.ERROR)) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isLoggable(Log.ERROR)) Log.e(tag, String.valueOf(msg), t);
    }
}
