package com.fenlarel.kits.events;

/** Asks the home page to scroll to y. */
public class OnVerticallyScrollEvent {
    public final int y;

    public OnVerticallyScrollEvent(int y) {
        this.y = y;
    }
}
