// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

/** Maps a JS service name to a {@link Plugin} class, created on first use or at init when onload. */
public final class PluginEntry {

    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }

    @Override
    public String toString() {
        return "PluginEntry{" + service + " -> " + pluginClass + (onload ? ", onload" : "") + "}";
    }
}
