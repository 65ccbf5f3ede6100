/*
 * Reads the app_name string through AppContext, so AppContext.init must have run before
 * getBrandName is called.
 */
package brand;

import appcontext.AppContext;

import com.fenlarel.wl.app.R;

/** The brand the build carries. */
public final class BrandConfig {
    private BrandConfig() {
    }

    public static String getBrandName() {
        return AppContext.getContext().getString(R.string.app_name);
    }
}
