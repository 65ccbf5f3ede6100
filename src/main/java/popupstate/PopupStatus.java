package popupstate;

/** State of a popup or of the bottom-sheet drag layout. */
public enum PopupStatus {
    Open, Opening, Close, Closing
}
