package config;

/** The app's web addresses, all under the H5 base URL setting (EnvConfig). */
public final class UrlConfig {

    private UrlConfig() {
    }

    /** The H5 base URL, without a trailing slash. */
    public static String getBaseUrl() {
        String url = EnvConfig.getInstance().getH5BaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The H5 home page the shell and the home tab load. */
    public static String getHomeUrl() {
        return getBaseUrl() + "/home";
    }
}
