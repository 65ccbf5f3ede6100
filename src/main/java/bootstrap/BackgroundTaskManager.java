package bootstrap;

import android.app.Application;

import network.NetworkStateMonitor;

/** Starts the app's long-running watchers once the app is set up. */
public final class BackgroundTaskManager {
    private static final BackgroundTaskManager INSTANCE = new BackgroundTaskManager();

    public static BackgroundTaskManager getInstance() {
        return INSTANCE;
    }

    public void start(Application application) {
        NetworkStateMonitor.getInstance().start(application);
    }
}
