package callback;

/** The result of a login API call; errors are already shown as a toast, so hearing them is optional. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onError(int code, String msg) {
    }
}
