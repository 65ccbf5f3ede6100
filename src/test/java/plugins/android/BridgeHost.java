package plugins.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import bridge.sdk.ActivityInterfaceImpl;
import bridge.sdk.BridgePreferences;
import bridge.sdk.BridgeWebViewImpl;

import config.BridgeConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A page's side of the bridge for plugin tests: a host activity with a bridge web view carrying the app's plugins (BridgeConfig). */
public final class BridgeHost {
    public static final String SCANNER = "QRScanner";
    public static final String CALENDAR = "Calendar";
    public static final String POPUP = "PopUpManager";

    public final ActivityController<AppCompatActivity> controller;
    public final AppCompatActivity activity;
    public final ActivityInterfaceImpl activityInterface;
    public final BridgeWebViewImpl webView;

    public BridgeHost() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        activityInterface = new ActivityInterfaceImpl(activity);
        BridgePreferences preferences = new BridgePreferences();
        webView = new BridgeWebViewImpl(BridgeWebViewImpl.createEngine(activity, preferences));
        webView.init(activityInterface, BridgeConfig.INSTANCE.getPluginEntries(), preferences);
        activityInterface.onInit(webView.getPluginManager());
    }

    /** A page's call: window._bridgeNative.exec(service, action, callbackId, argsJson). */
    public void exec(String service, String action, String callbackId, String argsJson) {
        webView.getPluginManager().exec(service, action, callbackId, argsJson);
    }

    /** The last answer sent to the page, as the JS it ran. */
    public String lastJs() {
        return shadowOf(webView.getView()).getLastEvaluatedJavascript();
    }

    /** The JS that answers callbackId with ok and the JSON payload. */
    public static String answer(String callbackId, boolean ok, String json) {
        return "window.bridge && bridge.callbackFromNative('" + callbackId + "', " + ok + ", " + json + ")";
    }

    /** The host's onActivityResult, forwarded as the app's bridge hosts do. */
    public void deliverResult(int requestCode, int resultCode, Intent data) {
        activityInterface.onActivityResult(requestCode, resultCode, data);
    }
}
