package plugins.android.home;

import bridge.sdk.CallbackContext;
import bridge.sdk.Plugin;

import com.fenlarel.kits.events.OnHomeBannerClickEvent;
import com.fenlarel.kits.events.OnHomeIconClickEvent;

import eventbus.EventBusUtils;

import org.json.JSONObject;

/** The v2 home page's taps: "bannerClick" and "iconClick" hand the banner's or icon's JSON to the native home. */
public class HomePlugin extends Plugin {

    @Override
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) {
        if ("bannerClick".equals(action)) {
            EventBusUtils.post(new OnHomeBannerClickEvent(args));
        } else if ("iconClick".equals(action)) {
            EventBusUtils.post(new OnHomeIconClickEvent(args));
        } else {
            return false;
        }
        callbackContext.success();
        return true;
    }
}
