/*
 * Holds the two scanner feedback flags, which updatePrefs reads from the default SharedPreferences
 * and close turns off. Both methods are synchronized, so the two flags change together.
 */
package scan;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The scanner's beep and vibrate settings ("preferences_play_beep", "preferences_vibrate"). */
@SuppressWarnings("deprecation")
public final class BeepManager {
    private final Activity activity;
    private boolean playBeep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void updatePrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Keys that were never set mean beep on and vibrate off.
        playBeep = prefs.getBoolean("preferences_play_beep", true);
        vibrate = prefs.getBoolean("preferences_vibrate", false);
    }

    public synchronized void close() {
        playBeep = false;
        vibrate = false;
    }
}
