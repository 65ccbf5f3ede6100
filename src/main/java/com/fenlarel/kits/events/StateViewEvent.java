package com.fenlarel.kits.events;

/** A load state for the home's state view (StateView's state types). */
public class StateViewEvent {
    public final int viewType;

    public StateViewEvent(int viewType) {
        this.viewType = viewType;
    }
}
