// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Named web view settings (names are case-insensitive) plus the entries copied into the page's
 * {@code localStorage} each time a page finishes loading.
 */
public class BridgePreferences {

    private final Map<String, String> prefs = new HashMap<>();
    private volatile Map<String, ?> localStorage = Collections.emptyMap();

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ROOT), value);
    }

    public void set(String name, boolean value) {
        set(name, String.valueOf(value));
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = prefs.get(name.toLowerCase(Locale.ROOT));
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** Values are written to localStorage as strings (String.valueOf); null clears the entries. */
    public void setLocalStorage(Map<String, ?> storage) {
        localStorage = storage == null
                ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<String, Object>(storage));
    }

    public Map<String, ?> getLocalStorage() {
        return localStorage;
    }
}
