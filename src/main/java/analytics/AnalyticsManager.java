package analytics;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the analytics SDK (an outside service): it only logs that it was set up and sends nothing.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.d("AnalyticsManager", "analytics ready for " + context.getPackageName());
    }
}
