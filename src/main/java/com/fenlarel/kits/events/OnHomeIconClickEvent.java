package com.fenlarel.kits.events;

import org.json.JSONObject;

/** The H5 home page's icon was tapped; arg is its data. */
public class OnHomeIconClickEvent {
    public final JSONObject arg;

    public OnHomeIconClickEvent(JSONObject arg) {
        this.arg = arg;
    }
}
