package crash;

import storage.KeyValueStore;

/** Notes the time of the last crash, so the next start can tell it followed one. */
public final class CrashHelper {
    public static final String KEY_LAST_CRASH = "lastCrashTime";

    private CrashHelper() {
    }

    public static void onCrash() {
        KeyValueStore.of("config").put(KEY_LAST_CRASH, System.currentTimeMillis()).apply();
    }
}
