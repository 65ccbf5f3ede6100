// Stand-in for the app's JS bridge SDK (which no registry serves), written from its callers.
package bridge.sdk;

import android.webkit.CookieManager;

/** The web views' cookie store (process-wide, as android.webkit.CookieManager is). */
public class BridgeCookieManager {

    BridgeCookieManager() {
    }

    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
