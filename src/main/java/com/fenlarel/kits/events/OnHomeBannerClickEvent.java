package com.fenlarel.kits.events;

import org.json.JSONObject;

/** The H5 home page's banner was tapped; arg is its data. */
public class OnHomeBannerClickEvent {
    public final JSONObject arg;

    public OnHomeBannerClickEvent(JSONObject arg) {
        this.arg = arg;
    }
}
