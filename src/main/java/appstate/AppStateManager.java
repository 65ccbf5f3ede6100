/*
 * Counts started screens, so isForeground is true while at least one of them is started. Counting
 * only begins once initialize has run. Stops never take the count below zero, so the stop of a
 * screen that started before initialize is ignored.
 */
package appstate;

/** Whether the app has a started screen (foreground), counted from the activity lifecycle. */
public final class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();
    private int startedActivities;
    private boolean initialized;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
        startedActivities = 0;
    }

    public void onActivityStarted() {
        if (initialized) startedActivities++;
    }

    public void onActivityStopped() {
        if (initialized && startedActivities > 0) startedActivities--;
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }
}
