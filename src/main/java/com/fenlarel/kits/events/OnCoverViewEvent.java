package com.fenlarel.kits.events;

/**
 * Asks the main screen to cover (show) or uncover its top and, when showNavCover, its tab bar with a colour at
 * an alpha (0..1); the no-argument form uncovers.
 */
public class OnCoverViewEvent {
    public final boolean show;
    public final boolean showNavCover;
    public final String color;
    public final double alpha;

    public OnCoverViewEvent() {
        this(false, false, null, 0);
    }

    public OnCoverViewEvent(boolean show, boolean showNavCover, String color, double alpha) {
        this.show = show;
        this.showNavCover = showNavCover;
        this.color = color;
        this.alpha = alpha;
    }
}
