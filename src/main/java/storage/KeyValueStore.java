/*
 * Each call to of wraps the SharedPreferences file of that name; store and getInstance(name) are
 * aliases of it, and the no-argument getInstance and instance open "default". Reads go straight to
 * the preferences, and putBoolean applies its single write at once. The put method opens an Editor
 * that gathers further puts until apply().
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContext;

/**
 * Named key-value stores on SharedPreferences ("login", "user", "config", ...); the unnamed store is "default".
 * getString(key) answers "" for a missing key, since callers take its length.
 */
public final class KeyValueStore {
    private static final String DEFAULT_NAME = "default";
    private final SharedPreferences preferences;

    private KeyValueStore(String name) {
        preferences = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static KeyValueStore of(String name) {
        return new KeyValueStore(name);
    }

    public static KeyValueStore store(String name) {
        return of(name);
    }

    public static KeyValueStore getInstance(String name) {
        return of(name);
    }

    public static KeyValueStore getInstance() {
        return of(DEFAULT_NAME);
    }

    public static KeyValueStore instance() {
        return getInstance();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Nothing is saved until apply() is called on the returned Editor, e.g. put("a", 1).put("b",
     * null).apply().
     */
    public Editor put(String key, Object value) {
        return new Editor(preferences.edit()).put(key, value);
    }

    /** Collects writes until apply(). */
    public static final class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor put(String key, Object value) {
            // A null value removes the key, so getString then answers "" and getInt answers 0.
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                // Any other type, such as a Float 1.5f, is stored as its text "1.5" and must be
                // read back with getString.
                editor.putString(key, String.valueOf(value));
            }
            return this;
        }

        public void apply() {
            // Writes to memory at once and to disk in the background.
            editor.apply();
        }
    }
}
