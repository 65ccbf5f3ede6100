// Stand-in for the outside library Matomo Android SDK (org.matomo.sdk), not served by any registry reachable here; written from its callers.
package org.matomo.sdk.extra;

import android.app.Application;
import android.util.Log;

import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;

/** Application base that owns one tracker, made on first use from onCreateTrackerConfig(). */
public abstract class MatomoApplication extends Application {
    private Tracker tracker;

    /** The tracker settings; called once, on the first getTracker(). */
    public abstract TrackerBuilder onCreateTrackerConfig();

    /** Never null: if the config is null or fails, a tracker with empty settings is used. */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            TrackerBuilder config = null;
            try {
                config = onCreateTrackerConfig();
            } catch (RuntimeException e) {
                Log.w("Matomo", "onCreateTrackerConfig failed, using an empty config", e);
            }
            if (config == null) config = TrackerBuilder.createDefault("", 1);
            tracker = config.build(this);
        }
        return tracker;
    }

    @Override
    public void onTrimMemory(int level) {
        if (level >= TRIM_MEMORY_UI_HIDDEN) dispatchIfCreated();
        super.onTrimMemory(level);
    }

    private void dispatchIfCreated() {
        Tracker created;
        synchronized (this) {
            created = tracker;
        }
        if (created != null) created.dispatch();
    }
}
