// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.view.View;

import java.util.List;

/** A web view with the native bridge: plugins, messages and the JS interface. */
public interface BridgeWebView {

    /** Connects the plugins and the JS interface; allowed once. */
    void init(ActivityInterface activityInterface, List<PluginEntry> pluginEntries, BridgePreferences preferences);

    boolean isInitialized();

    /** The android.webkit.WebView. */
    View getView();

    /** Loads the URL; recreatePlugins drops the plugins created so far. */
    void loadUrlIntoView(String url, boolean recreatePlugins);

    void handleDestroy();

    PluginManager getPluginManager();

    BridgeWebViewEngine getEngine();

    BridgeCookieManager getCookieManager();
}
