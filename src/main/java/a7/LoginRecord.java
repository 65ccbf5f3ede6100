package a7;

import storage.KeyValueStore;

/**
 * What a login leaves in the "login" store: the token the API sends (UUA_token), the main mode the
 * splash routes by (mainMode), the login form used (loginMode), the account (loginName,
 * tenantCode) and the lifetime link.
 */
public final class LoginRecord {
    public static final String STORE = "login";

    private LoginRecord() {
    }

    public static void saveToken(String token) {
        KeyValueStore.of(STORE).put("UUA_token", token).apply();
    }

    public static void saveMainMode(String mainMode) {
        KeyValueStore.of(STORE).put("mainMode", mainMode).apply();
    }

    public static void saveLoginMode(String loginMode) {
        KeyValueStore.of(STORE).put("loginMode", loginMode).apply();
    }

    public static String getLoginMode() {
        return KeyValueStore.of(STORE).getString("loginMode");
    }

    public static void saveAccount(String loginName, String tenantCode) {
        KeyValueStore.of(STORE).put("loginName", loginName).put("tenantCode", tenantCode).apply();
    }

    public static void saveLifetimeUrl(String url) {
        KeyValueStore.of(STORE).put("lifetimeUrl", url).apply();
    }
}
