// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.app.Activity;
import android.content.Intent;

/** What plugins see of their host activity. */
public interface ActivityInterface {

    Activity getActivity();

    /** Starts the activity; its result goes to plugin.onActivityResult. */
    void startActivityForResult(Plugin plugin, Intent intent, int requestCode);

    /** Requests the permissions; the result goes to plugin.onRequestPermissionResult. */
    void requestPermissions(Plugin plugin, int requestCode, String[] permissions);

    boolean hasPermission(String permission);

    /** Messages no plugin handled; non-null means handled. */
    Object onMessage(String id, Object data);
}
