/*
 * Sends screen views and events through the tracker that BaseApplication holds, which is looked up
 * again on every call instead of being kept here. createTrackerConfig gives the settings for that
 * tracker: the environment's base URL with TRACKER_URL appended, and site SITE_ID. The user id is
 * kept statically, so init can reapply whatever setOpenId last stored. The client code lives on
 * the single shared instance, and track adds it to each event's user.
 */
package analytics;

import android.app.Activity;
import android.app.Application;

import com.fenlarel.kits.baseclasses.app.BaseApplication;

import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;

import config.EnvConfig;

/** The app's event tracking on the tracker that the application holds. */
public final class TrackLogger {
    public static final String TRACKER_URL = "/matomo.php";
    public static final int SITE_ID = 1;
    private static final TrackLogger INSTANCE = new TrackLogger();
    private static String openId;
    private String clientCode = "";

    public static TrackLogger getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        // Reapplies the id from the last setOpenId call; before any such call openId is still
        // null.
        tracker().setUserId(openId);
    }

    public static TrackerBuilder createTrackerConfig() {
        return TrackerBuilder.createDefault(EnvConfig.getInstance().getBaseUrl() + TRACKER_URL, SITE_ID);
    }

    public static void setOpenId(String id) {
        openId = id;
        tracker().setUserId(id);
    }

    public static void trackActivity(Activity activity) {
        String name = activity.getClass().getSimpleName();
        trackScreen(name, name);
    }

    public static void trackScreen(String path, String title) {
        tracker().trackScreen(path, title);
    }

    public TrackLogger withClientCode(String code) {
        // A null code becomes "", so track then sends the user without a suffix.
        clientCode = code == null ? "" : code;
        return this;
    }

    /** One event: what happened, its result, and who it happened to (with the client code set last). */
    public void track(String event, String result, String user) {
        // With user "u1" and client code "c9" the value sent is "u1@c9"; with no code it is "u1".
        // The code stays on the shared instance for every later event until it is changed.
        tracker().trackEvent(event, result, clientCode.isEmpty() ? user : user + "@" + clientCode);
    }

    private static Tracker tracker() {
        return BaseApplication.getInstance().getTracker();
    }
}
