// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers one JS call. Only the first result is delivered; it reaches the page as
 * {@code bridge.callbackFromNative('<callbackId>', <ok>, <json>)}. Safe to use from any thread.
 */
public class CallbackContext {

    private static final String TAG = "CallbackContext";

    private final String callbackId;
    private final BridgeWebView webView;
    private boolean finished;

    public CallbackContext(String callbackId, BridgeWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public void success() {
        send(true, "null");
    }

    public void success(String message) {
        send(true, JSONObject.quote(message));
    }

    public void success(int message) {
        send(true, String.valueOf(message));
    }

    public void success(JSONObject message) {
        send(true, message == null ? "null" : message.toString());
    }

    public void success(JSONArray message) {
        send(true, message == null ? "null" : message.toString());
    }

    public void error(String message) {
        send(false, JSONObject.quote(message));
    }

    private void send(boolean ok, String json) {
        synchronized (this) {
            if (finished) {
                LOG.w(TAG, "Ignoring a second result for callback " + callbackId);
                return;
            }
            finished = true;
        }
        String id = String.valueOf(callbackId).replace("\\", "\\\\").replace("'", "\\'");
        String js = "window.bridge && bridge.callbackFromNative('" + id + "', " + ok + ", " + json + ")";
        BridgeWebViewEngine engine = webView == null ? null : webView.getEngine();
        if (engine != null) {
            engine.evaluateJavascript(js, null);
        }
    }
}
