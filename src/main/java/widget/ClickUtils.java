/*
 * Sets one click listener on each view of an array.
 */
package widget;

import android.view.View;

/** One click listener for several views. */
public final class ClickUtils {
    private ClickUtils() {
    }

    /**
     * Null entries are skipped; a null array throws.
     */
    public static void setOnClickListener(View[] views, View.OnClickListener listener) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
