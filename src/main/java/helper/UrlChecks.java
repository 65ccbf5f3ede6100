package helper;

import android.net.Uri;
import android.text.TextUtils;

/** Checks on web addresses. */
public final class UrlChecks {

    private UrlChecks() {
    }

    /** An http(s) address with a host. */
    public static boolean isValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }
}
