package data;

import config.UrlConfig;

/** Fixed web pages of the app. */
public final class WebUrls {

    private WebUrls() {
    }

    /** A blank page that clears the page state of a web view about to be reused; it takes more query parameters. */
    public static String getResetUrl() {
        return UrlConfig.getBaseUrl() + "/reset?from=app";
    }
}
