// Stand-in for the skin package loader (outside code the app loads skins with): no skin packages here, so
// every lookup answers the app's own drawable.
package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class SkinResources {
    private static final SkinResources INSTANCE = new SkinResources();

    private SkinResources() {
    }

    public static SkinResources getInstance() {
        return INSTANCE;
    }

    /** The drawable res of the skin named skinName; here always the app's own. */
    public Drawable getDrawable(Context context, int res, String skinName) {
        return ContextCompat.getDrawable(context, res);
    }
}
