package report;

/** Reports errors that the app recovers from to the installed handler. */
public final class ErrorReporter {
    private static ErrorHandler handler;

    private ErrorReporter() {
    }

    public static void setHandler(ErrorHandler errorHandler) {
        handler = errorHandler;
    }

    public static void report(Throwable error, String where) {
        if (handler != null) {
            handler.handle(error, where);
        }
    }
}
