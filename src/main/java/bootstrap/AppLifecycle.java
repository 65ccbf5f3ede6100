package bootstrap;

import android.app.Application;
import android.content.Context;

/** The application's lifecycle, handed on by BaseApplication. */
public interface AppLifecycle {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
