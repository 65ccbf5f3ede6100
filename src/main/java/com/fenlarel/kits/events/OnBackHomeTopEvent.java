package com.fenlarel.kits.events;

/** Posted by the home page: true when it is scrolled far enough that its tab offers "back to top". */
public class OnBackHomeTopEvent {
    public final boolean show;

    public OnBackHomeTopEvent(boolean show) {
        this.show = show;
    }
}
