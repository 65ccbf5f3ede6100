// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.List;

/** The bridge web view over a {@link BridgeWebViewEngine}. */
public class BridgeWebViewImpl implements BridgeWebView {

    private final BridgeWebViewEngine engine;
    private final BridgeCookieManager cookieManager = new BridgeCookieManager();
    private PluginManager pluginManager;

    public BridgeWebViewImpl(BridgeWebViewEngine engine) {
        this.engine = engine;
    }

    /** Creates the engine and its android.webkit.WebView; call on the UI thread. */
    public static BridgeWebViewEngine createEngine(Context context, BridgePreferences preferences) {
        return new BridgeWebViewEngine(context, preferences);
    }

    @Override
    public void init(ActivityInterface activityInterface, List<PluginEntry> pluginEntries,
                     BridgePreferences preferences) {
        if (pluginManager != null) {
            throw new IllegalStateException("Already initialized");
        }
        pluginManager = new PluginManager(this, activityInterface, pluginEntries);
        engine.attach(pluginManager, preferences);
        pluginManager.init();
    }

    @Override
    public boolean isInitialized() {
        return pluginManager != null;
    }

    @Override
    public WebView getView() {
        return engine.getView();
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        if (TextUtils.isEmpty(url)) {
            LOG.w("BridgeWebViewImpl", "loadUrlIntoView() without a url");
            return;
        }
        if (recreatePlugins && pluginManager != null) {
            pluginManager.init();
        }
        engine.loadUrl(url);
    }

    @Override
    public void handleDestroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        engine.destroy();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BridgeWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public BridgeCookieManager getCookieManager() {
        return cookieManager;
    }
}
