package services;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Knows the activity the app's H5 shell runs in, for services that need to reach it. */
public final class ServiceCenter {

    public static final ServiceCenter INSTANCE = new ServiceCenter();

    private WeakReference<Activity> shell = new WeakReference<>(null);

    private ServiceCenter() {
    }

    public void attach(Activity activity) {
        shell = new WeakReference<>(activity);
    }

    /** The shell activity, or null once it is gone. */
    public Activity getActivity() {
        Activity activity = shell.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
