// Stand-in for the JPush push service's client (an outside service whose SDK does not load here):
// only the member the app calls; it records nothing beyond a log line.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public final class JPushInterface {

    private JPushInterface() {
    }

    /** Tells the push service that the user opened the notification msgId (sent from romType). */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        Log.i("JPushInterface", "notification opened: " + msgId + " (rom " + romType + ")");
    }
}
