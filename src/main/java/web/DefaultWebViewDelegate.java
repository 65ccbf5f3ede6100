/*
 * Wraps one bridge web view for whichever activity shows it. attach binds the activity interface
 * to the activity and, the first time only, builds the MutableContextWrapper, the engine and the
 * plugins; attachContainer then moves the web view's view into a container, and the lifecycle and
 * result calls go on to the Android WebView or to the activity interface. destroy unbinds the
 * activity, loads the reset URL and offers the delegate to WebViewDelegatePool, which keeps it for
 * the next attach. attach must run before any other call, since webView stays null until then and
 * most methods dereference it.
 */
package web;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenlarel.kits.widgets.webview.ProgressWebViewHolder;

import org.json.JSONException;

import bridge.sdk.ActivityInterfaceImpl;
import bridge.sdk.BridgePreferences;
import bridge.sdk.BridgeWebView;
import bridge.sdk.BridgeWebViewImpl;
import bridge.sdk.LOG;
import config.BridgeConfig;
import config.LocalStorageConfig;

/**
 * A bridge web view with the app's plugins. Its context is swapped between the activities that
 * use it, so after destroy it can go back into {@link WebViewDelegatePool} for the next one.
 */
public class DefaultWebViewDelegate implements WebViewDelegate {

    private static final String TAG = "DefaultWebViewDelegate";

    /**
     * The same preferences object builds the engine and is updated by loadUrl before every load.
     */
    private final BridgePreferences preferences = BridgeConfig.INSTANCE.getPreferences();
    /**
     * Starts with no activity; attach sets one through onReset. Page messages that reach it go on
     * to this delegate's onMessage, so a progress holder can show load progress.
     */
    private final ActivityInterfaceImpl activityInterface = new ActivityInterfaceImpl(null) {
        @Override
        public Object onMessage(String id, Object data) {
            return DefaultWebViewDelegate.this.onMessage(id, data);
        }
    };
    /**
     * Created once with the first activity; attach moves its base to each new activity, and
     * destroy moves it to the application context so a pooled web view is no longer based on the
     * finished activity.
     */
    private MutableContextWrapper context;
    private BridgeWebView webView;
    private ViewGroup container;

    @Override
    public void attach(Activity activity, Bundle savedInstanceState) {
        // Rebinds the interface to this activity before any saved state is restored into it.
        activityInterface.onReset(activity);
        if (savedInstanceState != null) {
            activityInterface.restoreInstanceState(savedInstanceState);
        }
        // A delegate reused from the pool keeps its web view and plugins, so the engine is built
        // and init runs once per web view.
        if (webView == null) {
            context = new MutableContextWrapper(activity);
            webView = new BridgeWebViewImpl(BridgeWebViewImpl.createEngine(context, preferences));
            webView.init(activityInterface, BridgeConfig.INSTANCE.getPluginEntries(), preferences);
        }
        // Redundant for a new web view; for a reused one this moves the context from the
        // application context to the new activity.
        context.setBaseContext(activity);
        activityInterface.onInit(webView.getPluginManager());
    }

    @Override
    public void attachContainer(ViewGroup container) {
        // A view with a parent cannot be added again (addView throws), so it leaves any earlier
        // container first.
        detach();
        this.container = container;
        container.addView(webView.getView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void loadUrl(String url) {
        // Local storage is read from LocalStorageConfig before every load, so each load uses the
        // values current at that time.
        preferences.setLocalStorage(LocalStorageConfig.getInstance().getLocalStorage());
        webView.loadUrlIntoView(url, false);
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /** Page messages no plugin took: progress goes to a progress holder. */
    public Object onMessage(String id, Object data) {
        // Only a ProgressWebViewHolder container gets progress, and data must be an Integer; other
        // containers ignore it.
        if ("onProgressChanged".equals(id) && container instanceof ProgressWebViewHolder) {
            ((ProgressWebViewHolder) container).updateProgress((Integer) data);
        } else if ("onPageFinished".equals(id) && String.valueOf(data).contains("isClearHistory=true")) {
            // The reset page asks to forget the pages of the last user.
            androidWebView().clearHistory();
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // False for any other key or when there is no history, so the activity handles back
        // itself, for example by finishing.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !androidWebView().canGoBack()) {
            return false;
        }
        // Both DOWN and UP are consumed, but goBack runs only on UP, so one press goes back one
        // page.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            webView.getEngine().goBack();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        activityInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // A JSONException is logged, not thrown to the activity.
            activityInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            LOG.e(TAG, "onRequestPermissionResult failed", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        activityInterface.onSaveInstanceState(outState);
    }

    @Override
    public void start() {
        // Nothing runs between stop and start; the page keeps its state.
    }

    @Override
    public void onResume(boolean multitasking) {
        // resumeTimers undoes a pauseTimers from an earlier onPause that was not multitasking.
        androidWebView().onResume();
        androidWebView().resumeTimers();
    }

    @Override
    public void onPause(boolean multitasking) {
        androidWebView().onPause();
        // Timers are process-wide: they keep running for other web views when multitasking.
        if (!multitasking) {
            androidWebView().pauseTimers();
        }
    }

    @Override
    public void stop() {
        // See start().
    }

    @Override
    public void destroy(String resetUrl) {
        // Order matters: the view leaves its container, the reset page replaces the last page, the
        // interface lets go of the activity and the context falls back to the application context,
        // all before the pool may hand this delegate to another activity.
        detach();
        webView.loadUrlIntoView(resetUrl, false);
        activityInterface.onReset(null);
        context.setBaseContext(context.getApplicationContext());
        // When the pool already holds a delegate, this web view is destroyed and nulled; a later
        // attach would build a new one.
        if (!WebViewDelegatePool.release(this)) {
            webView.handleDestroy();
            webView = null;
        }
    }

    /**
     * Needs a non-null webView, so it cannot run after destroy has nulled it.
     */
    private void detach() {
        ViewGroup parent = (ViewGroup) webView.getView().getParent();
        if (parent != null) {
            parent.removeView(webView.getView());
        }
        container = null;
    }

    /**
     * Assumes the engine's view is an Android WebView; the cast throws otherwise.
     */
    private WebView androidWebView() {
        return (WebView) webView.getView();
    }
}
