/*
 * Every lookup goes through the context that AppInitializer's wrapContext returns rather than the
 * caller's own. The from and getString methods both route through getResources, so each call wraps
 * the context anew.
 */
package resource;

import android.content.Context;
import android.content.res.Resources;

import appconfig.AppInitializer;

/** Resources in the app's chosen language. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static Resources getResources(Context context) {
        return AppInitializer.getInstance().wrapContext(context).getResources();
    }

    public static Resources from(Context context) {
        return getResources(context);
    }

    public static String getString(Context context, int id) {
        return getResources(context).getString(id);
    }
}
