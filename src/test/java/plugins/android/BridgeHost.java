package plugins.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import bridge.sdk.ActivityInterfaceImpl;
import bridge.sdk.BridgePreferences;
import bridge.sdk.BridgeWebViewImpl;
import bridge.sdk.PluginEntry;

import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A page's side of the bridge for plugin tests: a host activity with a bridge web view carrying the app's plugins. */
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
        webView.init(activityInterface, entries(), preferences);
        activityInterface.onInit(webView.getPluginManager());
    }

    /** The plugin registrations, by class name, as the app's bridge config lists them. */
    static List<PluginEntry> entries() {
        return Arrays.asList(
                new PluginEntry(SCANNER, "plugins.android.qrscanner.QRScannerPlugin2", false),
                new PluginEntry(CALENDAR, "plugins.android.calendar.CalendarPlugin", false),
                new PluginEntry(POPUP, "plugins.android.popup.PopUpManagerPlugin", false));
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
