/*
 * Gives the API base address from the environment config and keeps two first-run flags in the
 * "config" key-value store. Both flags are only ever set to true through this class.
 */
package com.fenlarel.kits.api;

import config.EnvConfig;
import storage.KeyValueStore;

/** Where the API is, and the first-run choices kept in the "config" store. */
public final class ServiceProfile {
    private static final String KEY_INTRODUCE_SHOWN = "showAppIntroduce";
    private static final String KEY_PRIVACY_AGREED = "privacyPolicyAgreed";

    private ServiceProfile() {
    }

    public static String getApiBaseUrl() {
        return EnvConfig.getInstance().getBaseUrl();
    }

    public static void saveShowAppIntroduceValue(boolean shown) {
        KeyValueStore.of("config").put(KEY_INTRODUCE_SHOWN, shown).apply();
    }

    public static boolean isAppIntroduceShown() {
        // Returns false until saveShowAppIntroduceValue has stored a value.
        return KeyValueStore.of("config").getBoolean(KEY_INTRODUCE_SHOWN, false);
    }

    public static void agreePrivacyPolicy() {
        KeyValueStore.of("config").put(KEY_PRIVACY_AGREED, true).apply();
    }

    public static boolean isPrivacyPolicyAgreed() {
        return KeyValueStore.of("config").getBoolean(KEY_PRIVACY_AGREED, false);
    }
}
