package web;

import android.app.Activity;
import android.webkit.WebView;

import bridge.sdk.BridgeActivity;
import toast.ToastUtils;

/** The bridge messages every bridge activity answers: a toast, and a reload from its title bar. */
public final class BridgeMessageHandler {

    private BridgeMessageHandler() {
    }

    /** Returns null: the messages are acted on, never answered. */
    public static Object handle(Activity activity, String id, Object data) {
        if ("showToast".equals(id)) {
            ToastUtils.show(data == null ? "" : data.toString());
        } else if ("reloadPressed".equals(id) && activity instanceof BridgeActivity) {
            BridgeActivity bridgeActivity = (BridgeActivity) activity;
            if (bridgeActivity.appView != null) {
                ((WebView) bridgeActivity.appView.getView()).reload();
            }
        }
        return null;
    }
}
