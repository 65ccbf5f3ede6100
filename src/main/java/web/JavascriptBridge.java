package web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/** The object a captcha page calls: galaxy.onResult(jsonText) hands the page's result to the callback. */
public class JavascriptBridge {
    public interface Callback {
        void onResult(String result);
    }

    private final WebView webView;
    private final Callback callback;

    public JavascriptBridge(WebView webView, Callback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @JavascriptInterface
    public void onResult(String result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
