// Stand-in for the outside library Matomo Android SDK (org.matomo.sdk), not served by any registry reachable here; written from its callers.
package org.matomo.sdk;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Plain stand-in: the tracker's server is an outside service. Tracked screens and events are queued
 * in memory; dispatch() only logs them and clears the queue, nothing is sent over the network.
 */
public class Tracker {
    private static final String TAG = "Matomo";
    private static final int MAX_QUEUE = 1000;

    private final String apiUrl;
    private final int siteId;
    private final String name;
    private final Deque<String> queue = new ArrayDeque<>();
    private volatile String userId;
    private volatile boolean optOut;

    protected Tracker(TrackerBuilder config) {
        this.apiUrl = config.getApiUrl();
        this.siteId = config.getSiteId();
        this.name = config.getTrackerName();
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    /** Attached to everything tracked afterwards; null clears it. */
    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /** While opted out nothing is queued. */
    public Tracker setOptOut(boolean optOut) {
        this.optOut = optOut;
        if (optOut) {
            synchronized (queue) {
                queue.clear();
            }
        }
        return this;
    }

    public boolean isOptOut() {
        return optOut;
    }

    public Tracker trackScreen(String path, String title) {
        return enqueue("screen path=" + path + " title=" + title);
    }

    public Tracker trackEvent(String category, String action, String name) {
        return enqueue("event category=" + category + " action=" + action + " name=" + name);
    }

    private Tracker enqueue(String what) {
        if (optOut) return this;
        String item = what + " uid=" + userId + " t=" + System.currentTimeMillis();
        synchronized (queue) {
            if (queue.size() >= MAX_QUEUE) queue.removeFirst();
            queue.addLast(item);
        }
        Log.d(TAG, name + " queued " + item);
        return this;
    }

    /** Logs the queued items and clears the queue; nothing is sent. */
    public void dispatch() {
        String[] items;
        synchronized (queue) {
            items = queue.toArray(new String[0]);
            queue.clear();
        }
        Log.d(TAG, name + " dispatch (stand-in, not sent to " + apiUrl + ", site " + siteId + "): " + items.length + " item(s)");
        for (String item : items) Log.d(TAG, "  " + item);
    }
}
