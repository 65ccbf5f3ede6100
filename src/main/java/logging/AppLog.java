package logging;

/** One-line app log messages, through {@link Logger}. */
public final class AppLog {

    private static final Logger LOGGER = Logger.tag("AppLog");

    private AppLog() {
    }

    public static void log(String message) {
        LOGGER.log("%s", message);
    }
}
