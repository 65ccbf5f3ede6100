package session;

import com.fenlarel.kits.api.model.login.UuaModel;

import storage.KeyValueStore;

/**
 * What a login leaves in the "login" store: the token the API sends (UUA_token), the main mode the
 * splash routes by (mainMode), the login form used (loginMode), the account (loginName,
 * tenantCode), the lifetime link, and the user's profile: the employee's ids and watermark in the
 * "login" store, the birthday greeting's birthday, nicknames, photo and gender in the "user" store.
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

    public static void saveProfile(UuaModel model) {
        KeyValueStore.of(STORE).put("emp_source_id", model.empId).put("EP_user_emp_code", model.empCode)
                .put("WaterMarkValue", model.waterMarkValue).apply();
        KeyValueStore.of("user").put("birthMonth", model.birthMonth).put("birthDay", model.birthDay)
                .put("zhNickName", model.zhNickName).put("enNickName", model.enNickName)
                .put("photoUrl", model.photoUrl).put("gender", model.gender).apply();
    }
}
