package config;

import callback.ApiCallback;
import remoteconfig.RemoteConfigApi;
import storage.KeyValueStore;

/** Loads the app's remote UI configuration again (the login screen asks on each build). */
public final class ConfigHelper {
    private static final ConfigHelper INSTANCE = new ConfigHelper();

    private ConfigHelper() {
    }

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    /** Fetches the UI version into the "user" store (appUIVersion); the callback may be null. */
    public void loadConfig(ApiCallback<String> callback) {
        RemoteConfigApi.fetchUiVersion(new ApiCallback<String>() {
            @Override
            public void onSuccess(String version) {
                if (version != null) {
                    KeyValueStore.of("user").put("appUIVersion", version).apply();
                }
                if (callback != null) {
                    callback.onSuccess(version);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }
        });
    }
}
