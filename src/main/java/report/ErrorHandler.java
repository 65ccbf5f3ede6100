package report;

/** Takes the errors that ErrorReporter is given. */
public interface ErrorHandler {
    void handle(Throwable error, String where);
}
