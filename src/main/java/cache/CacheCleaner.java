package cache;

import java.io.File;

import appcontext.AppContext;

/** Drops the web views' page cache (the "WebView" folder of the app's cache). */
public final class CacheCleaner {

    public static final CacheCleaner INSTANCE = new CacheCleaner();

    private CacheCleaner() {
    }

    public void clear() {
        delete(new File(AppContext.getContext().getCacheDir(), "WebView"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
