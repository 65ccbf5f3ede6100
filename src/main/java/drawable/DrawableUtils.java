package drawable;

import android.graphics.drawable.GradientDrawable;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** A solid rectangle with the given corner radii in px (top-left, top-right, bottom-right, bottom-left). */
    public static GradientDrawable createRoundDrawable(int color, float tl, float tr, float br, float bl) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }
}
