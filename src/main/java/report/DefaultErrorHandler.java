package report;

import android.util.Log;

/** Logs each reported error with where it happened. */
public class DefaultErrorHandler implements ErrorHandler {
    @Override
    public void handle(Throwable error, String where) {
        Log.e("ErrorReporter", where, error);
    }
}
