/*
 * One object serves as both the click and the cancel listener of a dialog. Any button, whatever
 * index it reports, and a cancel by back-press alike finish the activity.
 */
package scan;

import android.app.Activity;
import android.content.DialogInterface;

/** Finishes the activity when its dialog is answered or cancelled. */
public final class DialogClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    public DialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
