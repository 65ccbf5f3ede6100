// Stand-in for the outside library Matomo Android SDK (org.matomo.sdk), not served by any registry reachable here; written from its callers.
package org.matomo.sdk;

import android.content.Context;

/** Tracker settings: the tracking server's URL, the site id and a tracker name. */
public class TrackerBuilder {
    public static final String DEFAULT_TRACKER_NAME = "Default Tracker";

    private final String apiUrl;
    private final int siteId;
    private String trackerName;

    public TrackerBuilder(String apiUrl, int siteId, String trackerName) {
        this.apiUrl = apiUrl == null ? "" : apiUrl;
        this.siteId = siteId;
        this.trackerName = trackerName == null ? DEFAULT_TRACKER_NAME : trackerName;
    }

    /** Settings with the default tracker name. */
    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId, DEFAULT_TRACKER_NAME);
    }

    public TrackerBuilder setTrackerName(String name) {
        this.trackerName = name == null ? DEFAULT_TRACKER_NAME : name;
        return this;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTrackerName() {
        return trackerName;
    }

    /** A new tracker with these settings; the context may be null. */
    public Tracker build(Context context) {
        return new Tracker(this);
    }

    @Override
    public String toString() {
        return "TrackerBuilder{" + trackerName + ", site " + siteId + ", " + apiUrl + "}";
    }
}
