package com.fenlarel.kits.events;

/** Asks the main screen to show one of the named index pages, opened at id (e.g. a department). */
public class OnSwitchIndexNameEvent {
    public final String[] names;
    public final String id;

    public OnSwitchIndexNameEvent(String[] names, String id) {
        this.names = names;
        this.id = id;
    }
}
