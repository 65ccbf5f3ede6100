/*
 * Loads the theme lazily on the first getTheme call and caches it in a field guarded by the
 * object's lock. The setTheme method replaces the cache, saves the theme as JSON and posts it. All
 * the colour getters read through getTheme, so they trigger the load too.
 */
package theme;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.events.theme.ThemeEvent;
import com.google.gson.Gson;

import eventbus.EventBusUtils;
import storage.KeyValueStore;

/**
 * Holds the app's theme: the one stored under "theme" in the "config" store (JSON), else the default blue.
 * setTheme stores a new one and posts it sticky as a ThemeEvent.
 */
public final class ThemeManager {
    public static final String STORE = "config";
    public static final String KEY = "theme";
    public static final ThemeManager instance = new ThemeManager();

    private Theme theme;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    public static ThemeManager get() {
        return instance;
    }

    public static ThemeManager instance() {
        return instance;
    }

    public synchronized Theme getTheme() {
        // A null theme, including one set through setTheme(null), makes the next call read the
        // store again.
        if (theme == null) {
            String json = KeyValueStore.of(STORE).getString(KEY);
            if (!TextUtils.isEmpty(json)) {
                try {
                    theme = new Gson().fromJson(json, Theme.class);
                } catch (RuntimeException ignored) {
                    // an unreadable stored theme leaves the default
                }
            }
            if (theme == null) {
                // The default is not written to the store, so it is rebuilt after each restart
                // until setTheme runs.
                theme = new Theme("blue", Color.parseColor("#0F8EE9"));
            }
        }
        return theme;
    }

    public void setTheme(Theme theme) {
        synchronized (this) {
            this.theme = theme;
        }
        // Saving and posting run outside the lock. Because the post is sticky, subscribers that
        // register later still receive the latest theme.
        KeyValueStore.of(STORE).put(KEY, new Gson().toJson(theme)).apply();
        EventBusUtils.postSticky(new ThemeEvent(theme));
    }

    @ColorInt
    public int getThemeColor() {
        return getTheme().getThemeColor();
    }

    public String getThemeColorString() {
        return getTheme().getThemeColourString();
    }

    @ColorInt
    public int getPrimaryColor() {
        return getTheme().getThemeColor();
    }
}
