package maps;

import android.content.Context;
import android.util.Log;

import com.fenlarel.wl.app.R;

/**
 * Plain stand-in for the map SDK set-up (a device/location service outside this build): it only keeps the
 * configured key, so the app's start runs without the SDK.
 */
public final class MapHelper {
    private static final MapHelper INSTANCE = new MapHelper();
    private String apiKey;

    public static MapHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        apiKey = context.getString(R.string.amap_api_key);
        Log.d("MapHelper", "map key set: " + !apiKey.isEmpty());
    }
}
