package font;

import android.graphics.Typeface;

import appcontext.AppContext;

/** The app's icon font: assets/iconfont.ttf when shipped, else the default face (glyph strings then use plain symbols). */
public final class IconFont {
    public static final IconFont instance = new IconFont();

    private Typeface typeface;

    private IconFont() {
    }

    public synchronized Typeface getTypeface() {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }
}
