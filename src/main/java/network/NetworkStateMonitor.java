/*
 * Reports the connectivity type from the active NetworkInfo. After start, it listens for
 * CONNECTIVITY_ACTION broadcasts and posts a sticky NetworkWatcherEvent only when the type differs
 * from lastType. The singleton INSTANCE holds lastType and the started flag, so a repeated start
 * registers no second receiver.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenlarel.kits.events.NetworkWatcherEvent;

import appcontext.AppContext;
import eventbus.EventBusUtils;

/**
 * The network type now ("none", "wifi", "mobile"); once started, every change is posted as a sticky
 * NetworkWatcherEvent.
 */
public final class NetworkStateMonitor {
    public static final String NONE = "none";
    private static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    private String lastType;
    private boolean started;

    public static NetworkStateMonitor getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network not yet connected all
        // give NONE.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Every connected type other than TYPE_WIFI, including Ethernet, reports "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    @SuppressWarnings("deprecation")
    public void start(Context context) {
        if (started) return;
        started = true;
        // Seeding lastType with the current type means a broadcast that reports the already known
        // state posts nothing.
        lastType = getNetworkType();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String type = getNetworkType();
                // Only a change of type posts, for example wifi to mobile; a reconnect that stays
                // on the same type is not reported.
                if (!type.equals(lastType)) {
                    lastType = type;
                    EventBusUtils.postSticky(new NetworkWatcherEvent(type));
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
