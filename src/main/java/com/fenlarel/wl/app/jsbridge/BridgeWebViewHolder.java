/*
 * A FrameLayout that owns a bridge web view and its activity interface. It loads preferences and
 * plugin entries from shared config when constructed, and builds the web view lazily in
 * attachActivity. Page messages reach handleMessage through the anonymous activity interface; an
 * optional callback may answer first, and otherwise toast and full-screen popup commands are
 * handled here. The resumed flag gates showing the popup, so a popup requested while paused
 * appears on resume(). loadUrl, runJavascript and getWebView do nothing or return null until
 * attachActivity creates the web view, and destroyWebView clears it again.
 */
package com.fenlarel.wl.app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridge.sdk.ActivityInterfaceImpl;
import bridge.sdk.BridgePreferences;
import bridge.sdk.BridgeWebView;
import bridge.sdk.BridgeWebViewImpl;
import bridge.sdk.PluginEntry;

import com.fenlarel.wl.app.widgets.popup.WebFullScreenPopupView;

import config.BridgeConfig;

import config.LocalStorageConfig;

import java.util.ArrayList;

import org.json.JSONException;

import popup.PopupFactory;

import toast.ToastUtils;

public class BridgeWebViewHolder extends FrameLayout {

    public ActivityInterfaceImpl activityInterface;
    public BridgeWebView webView;
    public BridgePreferences preferences;
    public ArrayList<PluginEntry> pluginEntries;
    public MessageCallback webViewCallback;
    public WebFullScreenPopupView popupView;
    /**
     * Starts true so a popup requested before any pause() can show immediately.
     */
    public boolean resumed = true;

    public interface MessageCallback {
        Object onMessage(String id, Object data);
    }

    public BridgeWebViewHolder(@NonNull Context context) {
        this(context, null);
    }

    public BridgeWebViewHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BridgeWebViewHolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreferences();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (activityInterface != null) {
            activityInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * All children are removed first, so repeated attaches leave exactly one web view child.
     */
    public final void attachWebView() {
        super.removeAllViews();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        super.addView(webView.getView(), layoutParams);
    }

    public void attachActivity(Activity activity, Bundle savedInstanceState) {
        // An existing interface is reused: onReset points it at the new activity and restores
        // saved state when given. Only the first attach creates one.
        if (activityInterface != null) {
            activityInterface.onReset(activity);
            if (savedInstanceState != null) {
                activityInterface.restoreInstanceState(savedInstanceState);
            }
        } else {
            activityInterface = createActivityInterface(activity);
        }
        if (webView == null) {
            webView = createWebView();
        }
        // Init runs once per web view, so attaching to a new activity keeps the loaded page and
        // plugins.
        if (!webView.isInitialized()) {
            webView.init(activityInterface, pluginEntries, preferences);
        }
        activityInterface.onInit(webView.getPluginManager());
        activityInterface.setCustomerView(this);
        attachWebView();
    }

    /**
     * The engine is destroyed before its view is removed. The popup is then dismissed and resumed
     * set false, so showPopup stays blocked until resume(). With webView null, a later
     * attachActivity builds a new one.
     */
    public void destroyWebView() {
        if (hasWebView()) {
            webView.handleDestroy();
        }
        super.removeAllViews();
        webView = null;
        if (popupView != null) {
            popupView.dismiss();
        }
        popupView = null;
        resumed = false;

    }

    public void runJavascript(String script) {
        if (webView != null) {
            webView.getEngine().evaluateJavascript(script, null);
        }
    }

    public WebFullScreenPopupView getPopupView() {
        return popupView;
    }

    public View getWebView() {
        if (!hasWebView()) {
            return null;
        }
        return webView.getView();
    }

    public Object handleMessage(String id, Object data) {
        Log.d("web_log", "[onMessage] id: " + id + " ,data: " + data);
        // Messages that arrive while the interface has no activity return null without reaching
        // the callback.
        if (activityInterface.getActivity() == null) {
            return null;
        }
        // A non-null result from the callback wins and skips the built-in ids; a null result falls
        // through to them.
        if (webViewCallback != null) {
            Object extraResult = webViewCallback.onMessage(id, data);
            if (extraResult != null) {
                return extraResult;
            }
        }
        if ("showToast".equals(id)) {
            ToastUtils.show(data == null ? "" : data.toString());
        } else if ("showHomePopUp".equals(id)) {
            // No new popup is made while the existing one returns true from isShow().
            if (popupView != null && popupView.isShow()) {
                return null;
            }
            // The popup gets this holder. showPopup may still hold it back until resume() if the
            // holder is paused.
            popupView = new WebFullScreenPopupView(activityInterface.getActivity(), this);
            showPopup();
        } else if ("closeHomePopUp".equals(id)) {
            if (popupView != null) {
                popupView.dismiss();
            }
            popupView = null;
        }
        // Ids not matched above, and all handled ones, return null.
        return null;
    }

    public final boolean hasWebView() {
        return webView != null;
    }

    public final void initPreferences() {
        BridgeConfig config = BridgeConfig.INSTANCE;
        this.preferences = config.getPreferences();
        this.pluginEntries = config.getPluginEntries();
        // loadUrl sets local storage again, so each load uses the current storage value rather
        // than the one read at construction.
        preferences.setLocalStorage(LocalStorageConfig.getInstance().getLocalStorage());
        preferences.set("resizeOnFullScreen", false);
    }

    public void loadUrl(String url) {
        if (!hasWebView()) {
            return;
        }
        preferences.setLocalStorage(LocalStorageConfig.getInstance().getLocalStorage());
        webView.loadUrlIntoView(url, false);
    }

    public final ActivityInterfaceImpl createActivityInterface(Activity activity) {
        return new ActivityInterfaceImpl(activity) {
            @Override
            public Object onMessage(String id, Object data) {
                return BridgeWebViewHolder.this.handleMessage(id, data);
            }
        };
    }

    public final synchronized BridgeWebView createWebView() {
        // Each call builds a new engine from the current preferences; attachActivity calls it only
        // when no web view exists.
        return new BridgeWebViewImpl(BridgeWebViewImpl.createEngine(getContext(), preferences));
    }

    public void pause() {
        // Only blocks future showPopup calls; a popup already on screen stays.
        resumed = false;
    }

    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A JSONException from forwarding the result is printed and swallowed, so the caller never
        // sees it.
        try {
            if (activityInterface != null) {
                activityInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        resumed = true;
        // Shows a popup that was requested while the holder was paused, if it is not already
        // showing.
        showPopup();
    }

    public final void showPopup() {
        // Shows only when a popup exists, it returns false from isShow(), and the holder is resumed.
        if (popupView != null && !popupView.isShow() && resumed) {
            new PopupFactory.PopupBuilder(activityInterface.getActivity())
                    .isDestroyOnDismiss(true)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(popupView)
                    .show();
        }
    }

    public void setWebViewCallback(MessageCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }
}
