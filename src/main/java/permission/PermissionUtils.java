package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import bridge.sdk.PermissionHelper;
import bridge.sdk.Plugin;

import com.fenlarel.kits.widgets.xpopup.core.BasePopupView;
import com.fenlarel.wl.app.R;

import popup.PopupFactory;

/** Permission checks for plugins and the "allow it in the settings" dialog (one at a time). */
public final class PermissionUtils {
    private static BasePopupView settingsDialog;

    private PermissionUtils() {
    }

    public static boolean hasPermissions(Plugin plugin, String[] permissions) {
        for (String permission : permissions) {
            if (!PermissionHelper.hasPermission(plugin, permission)) {
                return false;
            }
        }
        return true;
    }

    /** An empty result array (an interrupted request) counts as denied. */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Forgets (and closes) the settings dialog of an earlier refusal. */
    public static void clearRequestState() {
        if (settingsDialog != null) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }
    }

    /** Offers the app's settings page; its return reaches plugin.onActivityResult with requestCode. */
    public static void showSettingsDialog(Plugin plugin, int requestCode, String message) {
        showDialog(plugin, requestCode, message, null, null);
    }

    /**
     * The settings dialog: confirm runs onSettings, or when null opens the app's settings page for
     * requestCode; cancel runs onCancel. An empty message shows the default text.
     */
    public static void showDialog(final Plugin plugin, final int requestCode, String message,
                                  final Runnable onSettings, final Runnable onCancel) {
        final Activity activity = plugin.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String content = message == null || message.isEmpty()
                ? activity.getString(R.string.permission_denied_content) : message;
        plugin.runOnUiThread(() -> {
            clearRequestState();
            settingsDialog = new PopupFactory.PopupBuilder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .asConfirm(activity.getString(R.string.apply_permission), content,
                            activity.getString(R.string.popup_cancel_text), activity.getString(R.string.go_settings_text),
                            null, () -> {
                                settingsDialog = null;
                                if (onSettings != null) {
                                    onSettings.run();
                                } else {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:" + activity.getPackageName()));
                                    plugin.bridgeActivity.startActivityForResult(plugin, intent, requestCode);
                                }
                            }, () -> {
                                settingsDialog = null;
                                if (onCancel != null) {
                                    onCancel.run();
                                }
                            }, false)
                    .show();
        });
    }
}
