package callback;

/** What the app's own API helpers tell their callers: a result, or the error code and message. */
public interface ApiCallback<T> {
    default void start() {
    }

    void onSuccess(T result);

    default void onFailure(int errCode, String errMsg) {
    }
}
