package views;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** View shape helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Clips the view to a rounded rectangle of radius px. */
    public static void setCornerRadius(View view, float radiusPx) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radiusPx);
            }
        });
        view.setClipToOutline(true);
    }
}
