package config;

import java.util.LinkedHashMap;
import java.util.Map;

import appconfig.AppInitializer;
import storage.KeyValueStore;

/**
 * What the app puts into each page's localStorage: the signed-in session ("login" store) and the
 * language, read fresh on every call.
 */
public final class LocalStorageConfig {

    private static final LocalStorageConfig INSTANCE = new LocalStorageConfig();

    private LocalStorageConfig() {
    }

    public static LocalStorageConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getLocalStorage() {
        KeyValueStore login = KeyValueStore.of("login");
        Map<String, String> storage = new LinkedHashMap<>();
        storage.put("token", login.getString("UUA_token"));
        storage.put("tenantCode", login.getString("tenantCode"));
        storage.put("loginName", login.getString("loginName"));
        storage.put("language", AppInitializer.getInstance().getLanguage());
        storage.put("baseUrl", UrlConfig.getBaseUrl());
        return storage;
    }
}
