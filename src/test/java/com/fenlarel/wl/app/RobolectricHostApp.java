package com.fenlarel.wl.app;

/**
 * The app as Robolectric hosts it (robolectric.properties names it): WorkLifeApp whole, less the one message
 * its initApp posts to run a nested Looper.loop() as a crash catcher. Robolectric drives the main looper from
 * the test thread, so that nested loop would never hand back.
 */
public class RobolectricHostApp extends WorkLifeApp {
    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
