// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Owns the plugins of one web view: creates each one on first use, runs JS calls on them and
 * hands messages around.
 */
public class PluginManager {

    private static final String TAG = "PluginManager";

    private final BridgeWebView webView;
    private final ActivityInterface activityInterface;
    private final Map<String, PluginEntry> entries = new LinkedHashMap<>();
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    PluginManager(BridgeWebView webView, ActivityInterface activityInterface, Collection<PluginEntry> pluginEntries) {
        this.webView = webView;
        this.activityInterface = activityInterface;
        if (pluginEntries != null) {
            for (PluginEntry entry : pluginEntries) {
                entries.put(entry.service, entry);
            }
        }
    }

    /** Drops the created plugins and creates the onload ones again. */
    void init() {
        plugins.clear();
        for (PluginEntry entry : entries.values()) {
            if (entry.onload) {
                getPlugin(entry.service);
            }
        }
    }

    void onDestroy() {
        plugins.clear();
    }

    /** The plugin for a service, created and initialized on first call; null if unknown or broken. */
    public Plugin getPlugin(String service) {
        Plugin plugin = plugins.get(service);
        if (plugin != null) {
            return plugin;
        }
        PluginEntry entry = entries.get(service);
        if (entry == null) {
            return null;
        }
        try {
            plugin = (Plugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            LOG.e(TAG, "Cannot create plugin " + entry.pluginClass, e);
            return null;
        }
        plugins.put(service, plugin);
        plugin.bridgeActivity = activityInterface;
        plugin.webView = webView;
        plugin.initialize(activityInterface, webView);
        return plugin;
    }

    /** The service name a created plugin is registered under, or null. */
    String getService(Plugin plugin) {
        for (Map.Entry<String, Plugin> entry : plugins.entrySet()) {
            if (entry.getValue() == plugin) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Runs one JS call on the UI thread: args is the JSON text of an object ("{}" when empty),
     * and every failure is reported to the callback.
     */
    public void exec(final String service, final String action, final String callbackId, final String rawArgs) {
        if (!MainThread.isCurrent()) {
            MainThread.run(() -> exec(service, action, callbackId, rawArgs));
            return;
        }
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        Plugin plugin = getPlugin(service);
        if (plugin == null) {
            LOG.w(TAG, "exec() call to unknown plugin: " + service);
            callbackContext.error("class not found: " + service);
            return;
        }
        try {
            boolean empty = rawArgs == null || rawArgs.trim().isEmpty() || "null".equals(rawArgs.trim());
            JSONObject args = empty ? new JSONObject() : new JSONObject(rawArgs);
            if (!plugin.execute(action, args, callbackContext)) {
                callbackContext.error("invalid action");
            }
        } catch (Exception e) {
            LOG.e(TAG, "Uncaught exception from plugin " + service + "." + action, e);
            callbackContext.error(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    /**
     * Offers a message to each created plugin; if none returns non-null, to the activity
     * interface. Returns the first non-null answer.
     */
    public Object postMessage(String id, Object data) {
        for (Plugin plugin : new ArrayList<>(plugins.values())) {
            Object result = plugin.onMessage(id, data);
            if (result != null) {
                return result;
            }
        }
        return activityInterface == null ? null : activityInterface.onMessage(id, data);
    }
}
