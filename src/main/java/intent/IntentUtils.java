package intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import config.UrlConfig;
import navigation.ActivityNavigator;

/** Opens web pages of the app and resolves their addresses. */
public final class IntentUtils {

    /** The in-app browser (jsbridge). */
    private static final String IN_APP_BROWSER = "com.fenlarel.wl.app.jsbridge.InAppBrowserActivity";

    private IntentUtils() {
    }

    /**
     * A path of the app's H5 site ("/x" or "x") becomes a full URL under the H5 base URL; an
     * address with a scheme (http:, about:, javascript:, ...) and an empty one stay as they are.
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url) || url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return url;
        }
        return UrlConfig.getBaseUrl() + (url.startsWith("/") ? url : "/" + url);
    }

    /** Opens the URL in the in-app browser; an empty URL opens nothing. */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), IN_APP_BROWSER));
        intent.putExtra("linkUrl", url);
        ActivityNavigator.start(context, intent);
    }
}
