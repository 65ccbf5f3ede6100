package callback;

/** A part of a screen that may take the back press; true when it did. */
public interface BackPressHandler {
    boolean onBackPressed();
}
