package com.fenlarel.kits;

import android.content.Context;
import android.content.Intent;

/** The kit's hook for the app's own screens, set once at start-up. */
public final class Platform {
    private static Config config;

    private Platform() {
    }

    public static void init(Config platformConfig) {
        config = platformConfig;
    }

    /** The app's QR scanner screen, asked to return the decoded code ("from"="app"). */
    public static Intent getScanIntent(Context context) {
        return new Intent().setClassName(context, config.getScanActivityClassName()).putExtra("from", "app");
    }

    /** What the app gives the kit. */
    public interface Config {
        String getScanActivityClassName();
    }
}
