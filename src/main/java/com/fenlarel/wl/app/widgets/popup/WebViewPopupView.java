/*
 * Hosts a bridge WebView in a transparent full-screen popup and keeps the popup made by create in
 * the static field current. The constructor reads the bridge preferences and plugins, builds and
 * initializes the bridge view when the context is an Activity, and starts loading the URL, all
 * before the popup is shown. beforeShow moves the WebView into the layout holder, and onDismiss
 * destroys the bridge and detaches the view. A page message with id "showHomePopUp" shows current
 * again through PopupFactory.
 */
package com.fenlarel.wl.app.widgets.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import bridge.sdk.ActivityInterfaceImpl;
import bridge.sdk.BridgePreferences;
import bridge.sdk.BridgeWebView;
import bridge.sdk.BridgeWebViewImpl;
import bridge.sdk.PluginEntry;

import com.fenlarel.kits.widgets.xpopup.impl.FullScreenPopupView;
import com.fenlarel.wl.app.R;

import config.BridgeConfig;

import java.util.ArrayList;

import config.LocalStorageConfig;

import popup.PopupFactory;

public class WebViewPopupView extends FullScreenPopupView {

    @SuppressLint("StaticFieldLeak")
    public static WebViewPopupView current;

    public BridgeWebView bridgeWebView;
    public BridgePreferences preferences;
    public WebView webView;
    public ArrayList<PluginEntry> plugins;

    public WebViewPopupView(@NonNull Context context) {
        this(context, null);
    }

    public static WebViewPopupView create(Context context, String url) {
        current = new WebViewPopupView(context, url);
        return current;
    }

    public static void dismissCurrent() {
        if (current != null){
            current.dismiss();
        }
        current = null;
    }

    /**
     * The order matters: initBridge needs the preferences and plugins from initPreferences, and
     * loadUrl needs the webView that initBridge sets. With a context that is not an Activity,
     * webView stays null and loadUrl returns without loading.
     */
    public WebViewPopupView(@NonNull Context context, String url) {
        super(context);
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundColor(Color.TRANSPARENT);
        initPreferences();
        initBridge();
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (webView != null) {
            webView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_fullscreen_web;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (bridgeWebView != null) {
            bridgeWebView.handleDestroy();
        }
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            // Once it is nulled, a later beforeShow on this instance adds no WebView to the
            // holder.
            webView = null;
        }
    }

    @Override
    public void beforeShow() {
        super.beforeShow();
        getPopupImplView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        getPopupImplView().setBackgroundColor(Color.TRANSPARENT);
        fullPopupContainer.setBackground(new ColorDrawable(Color.TRANSPARENT));
        fullPopupContainer.setBackgroundColor(Color.TRANSPARENT);
        if (webView != null) {
            ViewGroup parent = findViewById(R.id.webview_holder_id);
            ViewGroup webParent = (ViewGroup) webView.getParent();
            if (webParent != null) {
                webParent.removeView(webView);
            }
            parent.removeAllViews();
            parent.addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
    }

    /**
     * Reads the preferences and plugin list from BridgeConfig and turns resizeOnFullScreen off
     * before createBridgeView builds the engine from these preferences.
     */
    public final void initPreferences(){
        BridgeConfig config = BridgeConfig.INSTANCE;
        preferences = config.getPreferences();
        plugins = config.getPluginEntries();
        preferences.setLocalStorage(LocalStorageConfig.getInstance().getLocalStorage());
        preferences.set("resizeOnFullScreen",false);
    }

    public final void initBridge() {
        if (!(getContext() instanceof Activity)){
            return;
        }
        final Activity activity = (Activity) getContext();
        ActivityInterfaceImpl impl = createInterface(activity);
        bridgeWebView = createBridgeView();
        // init runs only for a view that is not yet initialized, but impl.onInit is called every
        // time with the view's plugin manager.
        if (!bridgeWebView.isInitialized()) {
            bridgeWebView.init(impl, plugins, preferences);
        }
        impl.onInit(bridgeWebView.getPluginManager());
        webView = (WebView) bridgeWebView.getView();
    }

    public final ActivityInterfaceImpl createInterface(Activity activity){
        return new ActivityInterfaceImpl(activity) {
            @Override
            public Object onMessage(String id, Object data) {
                // Messages that arrive after the activity is gone are ignored, and ids other than
                // showHomePopUp do nothing. Every message returns null.
                if (getActivity() == null) {
                    return null;
                }
                if ("showHomePopUp".equals(id)){
                    showHomePopup();
                }
                return null;
            }

        };
    }

    public final synchronized BridgeWebView createBridgeView() {
        return new BridgeWebViewImpl(BridgeWebViewImpl.createEngine(getContext(), preferences));
    }

    public final void loadUrl(String url) {
        if (webView == null) {
            return;
        }
        // Local storage is read again right before each load, so the page gets the values current
        // at that moment rather than those from construction.
        preferences.setLocalStorage(LocalStorageConfig.getInstance().getLocalStorage());
        bridgeWebView.loadUrlIntoView(url, false);
    }

    public void showHomePopup(){
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // This acts on the static current popup, not necessarily on this instance. Nothing happens
        // when current is null or current.isShow() is true.
        if (current != null && !current.isShow()){
            PopupFactory.PopupBuilder builder = new PopupFactory.PopupBuilder(getContext()).isDestroyOnDismiss(true);
            // The builder is set up so the popup closes neither on back press nor on an outside
            // touch, with no shadow, status bar, soft input or keyboard shift, and it is destroyed
            // on dismiss.
            builder.dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .autoOpenSoftInput(false)
                    .moveUpToKeyboard(false)
                    .asCustom(current)
                    .show();
        }
    }


}
