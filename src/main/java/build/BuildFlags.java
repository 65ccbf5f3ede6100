package build;

/** Build and run-time flags shared across the app. */
public final class BuildFlags {
    public static boolean isDebug = false;
    public static boolean isTest = true;
    /** Set when the H5 main screen is entered from a login screen. */
    public static boolean launchedFromLogin = false;
    /** Set once the H5 page's bridge said it is ready. */
    public static boolean jsBridgeReady = false;

    private BuildFlags() {
    }
}
