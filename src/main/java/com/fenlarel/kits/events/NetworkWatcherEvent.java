package com.fenlarel.kits.events;

/** The network type now: "none", "wifi" or "mobile". Posted sticky on every change. */
public class NetworkWatcherEvent {
    public final String type;

    public NetworkWatcherEvent(String type) {
        this.type = type;
    }
}
