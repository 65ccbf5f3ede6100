// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every native plugin. {@link PluginManager} creates a plugin once per web view through
 * its no-arg constructor, calls {@link #initialize} and then {@link #execute} on the UI thread for
 * each JS call to the plugin's service.
 */
public abstract class Plugin {

    private static final ExecutorService COMMANDS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "bridge-plugin");
        thread.setDaemon(true);
        return thread;
    });

    public BridgeWebView webView;
    public ActivityInterface bridgeActivity;

    /** Called once, before the first execute. Overrides must call super. */
    public void initialize(ActivityInterface bridgeActivity, BridgeWebView webView) {
        this.bridgeActivity = bridgeActivity;
        this.webView = webView;
    }

    /**
     * Handles one JS call; args is never null. Returning false reports "invalid action" to JS,
     * and a thrown exception reports its message.
     */
    public abstract boolean execute(String action, JSONObject args, CallbackContext callbackContext)
            throws JSONException;

    /** Result of an activity started through {@link ActivityInterface#startActivityForResult}. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** Result of a request made through {@link PermissionHelper}. */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults)
            throws JSONException {
    }

    /** Asks for the permissions this plugin needs; plugins override it. */
    public void requestPermissions(int requestCode) {
    }

    /** A message posted through {@link PluginManager#postMessage}; non-null means handled. */
    public Object onMessage(String id, Object data) {
        return null;
    }

    public Activity getActivity() {
        return bridgeActivity == null ? null : bridgeActivity.getActivity();
    }

    /** The host activity as a FragmentActivity, or null when it is not one. */
    public FragmentActivity getFragmentActivity() {
        Activity activity = getActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public Context getContext() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        return webView == null ? null : webView.getView().getContext();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    /** Runs at once when called on the UI thread, otherwise posts to it. */
    public void runOnUiThread(Runnable action) {
        MainThread.run(action);
    }

    /** Runs the command on a background thread. */
    public void executeCommand(Runnable command) {
        COMMANDS.execute(() -> {
            try {
                command.run();
            } catch (RuntimeException e) {
                LOG.e("Plugin", "command of " + getClass().getSimpleName() + " failed", e);
            }
        });
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
