/*
 * Runs a web captcha in a transparent full-screen popup and turns the JSON the page sends back
 * into a Captcha for a CaptchaListener. onCreate takes a WebView from WebViewPool and sets its
 * clients, bridge and settings. beforeShow moves the WebView into the layout holder and loads the
 * page. handleResult runs on the main thread, and onDismiss gives the WebView back to the pool.
 */
package com.fenlarel.wl.app.widgets.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.fenlarel.kits.api.model.login.Captcha;
import com.fenlarel.kits.widgets.xpopup.impl.FullScreenPopupView;
import com.fenlarel.wl.app.R;

import appconfig.AppInitializer;

import config.EnvConfig;

import utils.JsonUtils;

import web.JavascriptBridge;

import web.WebViewPool;

/**
 * Captcha popup backed by a pooled WebView. The page reports through the JS object "galaxy". The
 * result goes to the listener, then dismiss() is called whatever the outcome.
 */
public class WebViewCaptchaPopupView extends FullScreenPopupView {

    /**
     * Methods of a JavaScript interface are not called on the main thread, so the bridge posts
     * results here before they reach the listener or dismiss.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The first %s is the host and the second is the language code chosen in loadCaptchaPage.
     */
    public static final String CAPTCHA_URL_FORMAT = "%s/platform/html/TCaptcha.html?language=%s";
    /**
     * Set in onCreate. After onDismiss it still refers to the WebView that was released to the
     * pool.
     */
    public WebView webView;

    public final CaptchaListener listener;

    public interface CaptchaListener{

        void onSuccess(Captcha result);

        void onError(int code, String msg);

    }

    public WebViewCaptchaPopupView(@NonNull Context context) {
        this(context, null);
    }

    public WebViewCaptchaPopupView(@NonNull Context context, CaptchaListener listener) {
        super(context);
        this.listener = listener;
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initWebView();
        if (webView != null){
            webView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The WebView goes back to the pool on onDismiss. It is fetched again on the next onCreate.
        WebViewPool.getInstance().release(webView, true);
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
        // The captcha page is loaded again every time beforeShow runs.
        loadCaptchaPage();
    }

    @SuppressLint("JavascriptInterface")
    public void addJsBridge() {
        if (webView != null) {
            webView.addJavascriptInterface(new JavascriptBridge(webView, new JavascriptBridge.Callback() {
                @Override
                public void onResult(String result) {
                    handler.post(() -> handleResult(result));
                }

            }),"galaxy");
        }
    }

    /**
     * Turns off DOM storage and the database API and keeps the default cache mode. Any exception
     * from these settings is swallowed, so setup carries on.
     */
    public final void configureWebView(WebView view) {
        try {
            WebSettings settings = view.getSettings();
            settings.setDomStorageEnabled(false);
            settings.setDatabaseEnabled(false);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } catch (Exception e) {
        }
    }

    public final void initWebView() {
        // Each onCreate fetches a WebView and sets clients, bridge and settings on it again.
        webView = WebViewPool.getInstance().obtain(getContext());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the log under the tag galaxy, with source and line.
                if (consoleMessage.message() != null) {
                    Log.e("galaxy", String.format("consoleMessage: %s: Line %d : %s",
                            consoleMessage.sourceId(), consoleMessage.lineNumber(), consoleMessage.message()));
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        addJsBridge();
        configureWebView(webView);
    }

    public final void loadCaptchaPage(){
        String language = AppInitializer.getInstance().getConfig().language;
        // Maps the app language to the page code: "en" stays "en", "tw" becomes "zh-tw", and any
        // other value gives "zh-cn".
        String lang = "zh-cn";
        switch (language){
            case "en":
                lang = "en";
                break;
            case "tw":
                lang = "zh-tw";
                break;
        }
        String host = EnvConfig.getInstance().getH5Url();
        String url;
        // The page sits on the configured H5 host; without one, on the CDN host.
        if (host != null && !host.isEmpty()){
            url = String.format(CAPTCHA_URL_FORMAT, host, lang);
        }else{
            url = String.format(CAPTCHA_URL_FORMAT, "https://appcdn.example", lang);
        }
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Success needs ret 0 and a non-empty ticket that does not start with "terror_". With ret 0
     * and any other ticket, onError gets the page's code and message. A non-zero ret or an empty
     * result calls neither method, and a parse exception reports code -1. For example,
     * {"ret":0,"ticket":"abc"} reaches onSuccess. The finally block dismisses the popup in every
     * case.
     */
    public final void handleResult(String result){
        try {
            if (!TextUtils.isEmpty(result)){
                Captcha captcha = JsonUtils.fromJson(result, Captcha.class);
                if (captcha.ret == 0){
                    if (!TextUtils.isEmpty(captcha.ticket) && !captcha.ticket.startsWith("terror_")){
                        if (listener != null){
                            listener.onSuccess(captcha);
                        }
                    }else{
                        if (listener != null){
                            listener.onError(captcha.errorCode, captcha.errorMessage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null){
                listener.onError(-1, e.getMessage());
            }
        } finally{
            dismiss();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_fullscreen_web;
    }

}
