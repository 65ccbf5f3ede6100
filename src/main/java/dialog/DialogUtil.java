/*
 * Shows the permission-denied confirm popup through PopupFactory and keeps it in a static field,
 * so a new call or dismissDialog can close the one already shown.
 */
package dialog;

import android.app.Activity;

import callback.CancelCallback;
import callback.ConfirmCallback;

import com.fenlarel.kits.R;
import com.fenlarel.kits.widgets.xpopup.core.BasePopupView;

import popup.PopupFactory;

/** The "permission denied" dialog (settings or leave); one at a time. */
public final class DialogUtil {
    private static BasePopupView dialog;

    private DialogUtil() {
    }

    /** An empty message shows the default text. Confirm opens the settings, cancel gives up. */
    public static void showPermissionDialog(Activity activity, String message, ConfirmCallback confirm,
                                            CancelCallback cancel) {
        // Closes a dialog from an earlier call, so a second request replaces the first instead of
        // stacking on it.
        dismissDialog();
        String content = message == null || message.isEmpty()
                ? activity.getString(R.string.permission_denied_content) : message;
        // Neither back nor a touch outside dismisses it, so the user must pick one of the two
        // buttons; the title and both button texts come from resources.
        dialog = new PopupFactory.PopupBuilder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asConfirm(activity.getString(R.string.apply_permission), content,
                        activity.getString(R.string.popup_cancel_text), activity.getString(R.string.go_settings_text),
                        null, confirm, cancel, false)
                .show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
