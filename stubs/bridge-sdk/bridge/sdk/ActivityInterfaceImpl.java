// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * The activity side of a bridge web view. The host forwards its onActivityResult and permission
 * results here, and they reach the plugin that asked, matched by request code.
 */
public class ActivityInterfaceImpl implements ActivityInterface {

    private static final String TAG = "ActivityInterfaceImpl";
    private static final String KEY_RESULT_PLUGINS = "bridge.sdk.resultPlugins";

    private Activity activity;
    private PluginManager pluginManager;
    private View customerView;
    private final Map<Integer, Plugin> resultPlugins = new HashMap<>();
    private final Map<Integer, Plugin> permissionPlugins = new HashMap<>();
    /** Request code -> service of plugins waiting for a result when the activity was recreated. */
    private Bundle savedResultPlugins;

    public ActivityInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /** Moves this interface to a new activity (the host re-attached); pending requests stay. */
    public void onReset(Activity activity) {
        this.activity = activity;
    }

    /** Connects the plugins of a web view that has been initialized with this interface. */
    public void onInit(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
        if (savedResultPlugins != null && pluginManager != null) {
            for (String code : savedResultPlugins.keySet()) {
                Plugin plugin = pluginManager.getPlugin(savedResultPlugins.getString(code));
                if (plugin != null) {
                    resultPlugins.put(Integer.valueOf(code), plugin);
                }
            }
            savedResultPlugins = null;
        }
    }

    /** The view that hosts the web view, when it is not the activity's content view. */
    public void setCustomerView(View view) {
        this.customerView = view;
    }

    public View getCustomerView() {
        return customerView;
    }

    @Override
    public void startActivityForResult(Plugin plugin, Intent intent, int requestCode) {
        resultPlugins.put(requestCode, plugin);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Returns true when a plugin was waiting for this request code. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        Plugin plugin = resultPlugins.remove(requestCode);
        if (plugin == null) {
            return false;
        }
        plugin.onActivityResult(requestCode, resultCode, intent);
        return true;
    }

    @Override
    public void requestPermissions(Plugin plugin, int requestCode, String[] permissions) {
        permissionPlugins.put(requestCode, plugin);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Hands a permission result to the plugin that requested this code. */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults)
            throws JSONException {
        Plugin plugin = permissionPlugins.remove(requestCode);
        if (plugin != null) {
            plugin.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /** Nothing is handled by default. */
    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    /** Remembers which plugins wait for activity results, so a recreated activity can route them. */
    public void onSaveInstanceState(Bundle outState) {
        if (pluginManager == null || resultPlugins.isEmpty()) {
            return;
        }
        Bundle saved = new Bundle();
        for (Map.Entry<Integer, Plugin> entry : resultPlugins.entrySet()) {
            String service = pluginManager.getService(entry.getValue());
            if (service != null) {
                saved.putString(String.valueOf(entry.getKey()), service);
            }
        }
        outState.putBundle(KEY_RESULT_PLUGINS, saved);
    }

    /** Takes what onSaveInstanceState stored; it is applied at the next onInit. */
    public void restoreInstanceState(Bundle savedInstanceState) {
        Bundle saved = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY_RESULT_PLUGINS);
        if (saved != null) {
            LOG.d(TAG, "Restoring " + saved.size() + " pending activity result(s)");
            savedResultPlugins = saved;
        }
    }
}
