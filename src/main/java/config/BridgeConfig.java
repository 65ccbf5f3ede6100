package config;

import java.util.ArrayList;

import bridge.sdk.BridgePreferences;
import bridge.sdk.PluginEntry;

/**
 * The app's JS bridge registration: the plugins a page can call (JS service name -> plugin class)
 * and the default web view preferences. Every bridge host reads it here; the app hands the same
 * list to the SDK once at start-up (BridgeSdkGlobal.setPluginEntries).
 */
public final class BridgeConfig {

    public static final BridgeConfig INSTANCE = new BridgeConfig();

    private BridgeConfig() {
    }

    /** A new list each call, so a host may keep and change its own. */
    public ArrayList<PluginEntry> getPluginEntries() {
        ArrayList<PluginEntry> entries = new ArrayList<>();
        entries.add(new PluginEntry("QRScanner", "plugins.android.qrscanner.QRScannerPlugin2", false));
        entries.add(new PluginEntry("PopUpManager", "plugins.android.popup.PopUpManagerPlugin", false));
        entries.add(new PluginEntry("Calendar", "plugins.android.calendar.CalendarPlugin", false));
        entries.add(new PluginEntry("Home", "plugins.android.home.HomePlugin", false));
        // Created with the web view, so a push that opened the app reaches the page once it loads.
        entries.add(new PluginEntry("JPush", "plugins.android.jpush.JPushPlugin", true));
        return entries;
    }

    /** New preferences each call: hosts set their own local storage on them. */
    public BridgePreferences getPreferences() {
        return new BridgePreferences();
    }
}
