/*
 * Builds an Account from the "login" store and supplies the device id and OS text. The store
 * answers "" for missing keys, so a device that never signed in yields empty fields rather than
 * nulls.
 */
package session;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import storage.KeyValueStore;

/** Reads the signed-in account from the "login" store, and the device facts sent with requests. */
public final class AccountLoader {
    public static final String KEY_LOGIN_NAME = "loginName";
    public static final String KEY_TENANT_CODE = "tenantCode";
    public static final String KEY_TOKEN = "UUA_token";

    private AccountLoader() {
    }

    public static Account load(Activity activity) {
        KeyValueStore store = KeyValueStore.of("login");
        return new Account(store.getString(KEY_LOGIN_NAME), store.getString(KEY_TENANT_CODE), store.getString(KEY_TOKEN));
    }

    public static String deviceUniqueCode(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID comes back as "", never null.
        return id == null ? "" : id;
    }

    public static String osVersion() {
        // A release of "13" yields "Android 13".
        return "Android " + Build.VERSION.RELEASE;
    }
}
