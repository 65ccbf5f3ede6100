/*
 * Relays an opened push notification to the web page. transmitNotificationOpen stores the title,
 * alert and extras in static fields and marks them pending. fireOpenNotification turns those
 * fields into a JSON object and dispatches it through the page's bridge. The last plugin to be
 * initialized is kept in a static field, and onMessage tracks page start and finish. So the event
 * fires at once only into a loaded page of a live activity, and otherwise on the next
 * onPageFinished; execute handles no action.
 */
package plugins.android.jpush;

import android.app.Activity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.sdk.ActivityInterface;
import bridge.sdk.BridgeWebView;
import bridge.sdk.CallbackContext;
import bridge.sdk.Plugin;

/**
 * Push for the page. A notification the user opened is handed to the page as the document event
 * "jpush.openNotification" ({title, alert, extras}); one opened before a page is up waits until
 * the next page has loaded.
 */
public class JPushPlugin extends Plugin {

    public static String openNotificationTitle;
    public static String openNotificationAlert;
    public static Map<String, Object> openNotificationExtras;

    /**
     * Set in initialize, so a later plugin instance replaces an earlier one as the delivery
     * target.
     */
    private static JPushPlugin instance;
    private static boolean openPending;

    private boolean pageLoaded;

    @Override
    public void initialize(ActivityInterface bridgeActivity, BridgeWebView webView) {
        super.initialize(bridgeActivity, webView);
        instance = this;
    }

    @Override
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) {
        return false;
    }

    public static void transmitNotificationOpen(String title, String alert, Map<String, Object> extras) {
        openNotificationTitle = title;
        openNotificationAlert = alert;
        openNotificationExtras = extras;
        // A second call before delivery overwrites all three fields, so only the latest
        // notification reaches the page.
        openPending = true;
        JPushPlugin plugin = instance;
        if (plugin != null && plugin.pageLoaded && plugin.isAlive()) {
            plugin.runOnUiThread(plugin::fireOpenNotification);
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("onPageStarted".equals(id)) {
            // A new page load clears pageLoaded, so a notification that arrives mid-load waits for
            // onPageFinished instead of firing into the page being replaced.
            pageLoaded = false;
        } else if ("onPageFinished".equals(id)) {
            pageLoaded = true;
            if (openPending) {
                fireOpenNotification();
            }
        }
        return null;
    }

    private boolean isAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed();
    }

    private void fireOpenNotification() {
        // The pending flag is cleared before the event is built, so an event dropped on a
        // JSONException is not retried.
        openPending = false;
        JSONObject event = new JSONObject();
        try {
            event.put("title", openNotificationTitle);
            event.put("alert", openNotificationAlert);
            // Null extras become an empty object, so the page always receives an extras key.
            event.put("extras", openNotificationExtras == null ? new JSONObject() : new JSONObject(openNotificationExtras));
        } catch (JSONException e) {
            return;
        }
        // The "window.bridge &&" guard makes the script do nothing on a page that has no bridge
        // object.
        webView.getEngine().evaluateJavascript(
                "window.bridge && bridge.fireDocumentEvent('jpush.openNotification', " + event + ")", null);
    }
}
