package session;

import android.webkit.CookieManager;

/** Ends the web session of a closed browser: its session cookies go, lasting ones stay. */
public final class SessionCleaner {

    public static final SessionCleaner INSTANCE = new SessionCleaner();

    private SessionCleaner() {
    }

    public void release() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
    }
}
