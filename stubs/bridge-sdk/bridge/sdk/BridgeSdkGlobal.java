// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Process-wide SDK settings. */
public final class BridgeSdkGlobal {

    private static volatile String curProd = "";
    private static volatile List<PluginEntry> pluginEntries = Collections.emptyList();

    private BridgeSdkGlobal() {
    }

    /** The product/environment name the app runs as (set by the Application at start-up). */
    public static void setCurProd(String prod) {
        curProd = prod == null ? "" : prod;
    }

    public static String getCurProd() {
        return curProd;
    }

    /**
     * The plugin list {@link BridgeActivity} uses by default. The app sets it once at start-up
     * from its own plugin registration (the same list its other bridge hosts pass to
     * {@link BridgeWebView#init}); until then it is empty.
     */
    public static void setPluginEntries(List<PluginEntry> entries) {
        pluginEntries = entries == null
                ? Collections.<PluginEntry>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public static List<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }
}
