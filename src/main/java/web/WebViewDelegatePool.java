package web;

/** Keeps one web view delegate that an activity gave back, for the next activity to reuse. */
public final class WebViewDelegatePool {

    private static WebViewDelegate pooled;

    private WebViewDelegatePool() {
    }

    public static synchronized boolean hasPreloaded() {
        return pooled != null;
    }

    /** The pooled delegate, taken out of the pool; null when there is none. */
    public static synchronized WebViewDelegate obtain() {
        WebViewDelegate delegate = pooled;
        pooled = null;
        return delegate;
    }

    /** False when the pool is full (the caller destroys the delegate then). */
    static synchronized boolean release(WebViewDelegate delegate) {
        if (pooled != null) {
            return false;
        }
        pooled = delegate;
        return true;
    }
}
