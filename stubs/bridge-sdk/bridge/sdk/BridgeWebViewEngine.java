// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * Wraps the android.webkit.WebView. Once attached to a {@link BridgeWebViewImpl} it exposes
 * {@link NativeInterface} to the page as {@value #JS_INTERFACE_NAME} and posts "onPageStarted",
 * "onPageFinished" (url), "onReceivedTitle" (title) and "onProgressChanged" (Integer 0-100)
 * through the plugin manager. All WebView calls happen on the UI thread.
 */
public class BridgeWebViewEngine {

    public static final String JS_INTERFACE_NAME = "_bridgeNative";

    private final WebView webView;
    private BridgePreferences preferences;
    private boolean destroyed;

    @SuppressLint("SetJavaScriptEnabled")
    BridgeWebViewEngine(Context context, BridgePreferences preferences) {
        this.preferences = preferences;
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @SuppressLint("JavascriptInterface")
    void attach(final PluginManager pluginManager, BridgePreferences preferences) {
        if (preferences != null) {
            this.preferences = preferences;
        }
        webView.addJavascriptInterface(new NativeInterface(pluginManager), JS_INTERFACE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pluginManager.postMessage("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                writeLocalStorage();
                pluginManager.postMessage("onPageFinished", url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                pluginManager.postMessage("onReceivedTitle", title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pluginManager.postMessage("onProgressChanged", newProgress);
            }
        });
    }

    public WebView getView() {
        return webView;
    }

    public void evaluateJavascript(final String script, final ValueCallback<String> callback) {
        MainThread.run(() -> {
            if (!destroyed) {
                webView.evaluateJavascript(script, callback);
            }
        });
    }

    public void loadUrl(final String url) {
        MainThread.run(() -> {
            if (!destroyed) {
                webView.loadUrl(url);
            }
        });
    }

    /** Goes back in history; false when there is nowhere to go. */
    public boolean goBack() {
        if (!destroyed && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void destroy() {
        MainThread.run(() -> {
            if (destroyed) {
                return;
            }
            destroyed = true;
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            webView.stopLoading();
            webView.destroy();
        });
    }

    /** Copies the preferences' local storage entries into the page's window.localStorage. */
    private void writeLocalStorage() {
        Map<String, ?> storage = preferences == null ? null : preferences.getLocalStorage();
        if (storage == null || storage.isEmpty()) {
            return;
        }
        StringBuilder js = new StringBuilder("(function(){try{var s=window.localStorage;");
        for (Map.Entry<String, ?> entry : storage.entrySet()) {
            js.append("s.setItem(").append(JSONObject.quote(entry.getKey())).append(',')
                    .append(JSONObject.quote(String.valueOf(entry.getValue()))).append(");");
        }
        js.append("}catch(e){}})();");
        evaluateJavascript(js.toString(), null);
    }

    /** The object the page calls: {@code window._bridgeNative.exec(service, action, callbackId, argsJson)}. */
    public static final class NativeInterface {

        private final PluginManager pluginManager;

        NativeInterface(PluginManager pluginManager) {
            this.pluginManager = pluginManager;
        }

        @JavascriptInterface
        public void exec(String service, String action, String callbackId, String argsJson) {
            pluginManager.exec(service, action, callbackId, argsJson);
        }
    }
}
