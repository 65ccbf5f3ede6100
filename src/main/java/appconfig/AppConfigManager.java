/*
 * Builds a fresh AppConfig on each call from the "config" key-value store, so a change to the
 * store shows up on the next call.
 */
package appconfig;

import com.fenlarel.kits.api.model.config.AppConfig;

import storage.KeyValueStore;

/** The app's feature switches, as kept in the "config" store. */
public final class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfig getAppConfig() {
        AppConfig config = new AppConfig();
        // A key that was never written reads as true, so the birthday wish is on by default.
        config.birthdayWish = KeyValueStore.of("config").getBoolean("birthdayWish", true);
        return config;
    }
}
