// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Arrays;

import org.json.JSONException;

/** Runtime permissions for plugins; results arrive in Plugin.onRequestPermissionResult. */
public final class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private PermissionHelper() {
    }

    public static void requestPermissions(Plugin plugin, int requestCode, String[] permissions) {
        plugin.bridgeActivity.requestPermissions(plugin, requestCode, permissions);
    }

    /**
     * Shows the rationale in a dialog first. OK requests the permissions; Cancel answers the
     * plugin at once with every permission denied. An empty rationale requests directly.
     */
    public static void requestPermissionDialog(final Plugin plugin, final String rationale,
                                               final int requestCode, final String[] permissions) {
        final Activity activity = plugin.getActivity();
        if (TextUtils.isEmpty(rationale) || activity == null) {
            requestPermissions(plugin, requestCode, permissions);
            return;
        }
        plugin.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> requestPermissions(plugin, requestCode, permissions))
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> deny(plugin, requestCode, permissions))
                .show());
    }

    public static boolean hasPermission(Plugin plugin, String permission) {
        return plugin.bridgeActivity.hasPermission(permission);
    }

    private static void deny(Plugin plugin, int requestCode, String[] permissions) {
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        try {
            plugin.onRequestPermissionResult(requestCode, permissions, results);
        } catch (JSONException e) {
            LOG.e(TAG, "onRequestPermissionResult failed", e);
        }
    }
}
