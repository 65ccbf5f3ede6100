package web;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayDeque;

/** Reuses plain WebViews: each one's context is swapped to the user that obtains it. */
public final class WebViewPool {

    private static final int MAX_SIZE = 2;
    private static final WebViewPool INSTANCE = new WebViewPool();

    private final ArrayDeque<WebView> pool = new ArrayDeque<>();

    private WebViewPool() {
    }

    public static WebViewPool getInstance() {
        return INSTANCE;
    }

    /** Call on the UI thread. */
    public synchronized WebView obtain(Context context) {
        WebView webView = pool.poll();
        if (webView == null) {
            return new WebView(new MutableContextWrapper(context));
        }
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        return webView;
    }

    /** Takes the web view back; clear blanks its page and history first. A full pool destroys it. */
    public synchronized void release(WebView webView, boolean clear) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        if (clear) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.clearHistory();
        }
        if (!(webView.getContext() instanceof MutableContextWrapper) || pool.size() >= MAX_SIZE || pool.contains(webView)) {
            webView.destroy();
            return;
        }
        MutableContextWrapper context = (MutableContextWrapper) webView.getContext();
        context.setBaseContext(context.getApplicationContext());
        pool.add(webView);
    }
}
