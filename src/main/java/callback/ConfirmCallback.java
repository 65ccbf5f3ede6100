package callback;

/** Called when a popup's confirm button is pressed. */
public interface ConfirmCallback {
    void onConfirm();
}
