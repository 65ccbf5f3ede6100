package appcontext;

import android.app.Application;
import android.content.Context;

/**
 * The application context, held from WorkLifeApp.onCreate on for code that has no context of its own.
 */
public final class AppContext {
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
