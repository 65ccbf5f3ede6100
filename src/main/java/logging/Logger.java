package logging;

import android.util.Log;

/** Tagged, formatted logging through an installed sink (none installed: nothing is logged). */
public final class Logger {
    private static Sink sink;
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static void install(Sink newSink) {
        sink = newSink;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void log(String format, Object... args) {
        if (sink != null) {
            sink.log(tag, String.format(format, args));
        }
    }

    public interface Sink {
        void log(String tag, String message);
    }

    /** Writes to the Android debug log. */
    public static class DebugLogger implements Sink {
        @Override
        public void log(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
