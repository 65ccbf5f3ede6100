package popupenums;

/** How a popup's content enters and leaves. */
public enum PopupAnimationType {
    TranslateFromTop,
    TranslateFromBottom,
    TranslateFromLeft,
    TranslateFromRight,
    ScaleAlphaFromCenter,
    NoAnimation
}
