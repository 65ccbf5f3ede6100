package callback;

/** Called when a popup's cancel button is pressed. */
public interface CancelCallback {
    void onCancel();
}
