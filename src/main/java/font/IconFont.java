package font;

import android.graphics.Typeface;

import appcontext.AppContext;

import com.fenlarel.kits.widgets.text.IconFontTextView;

/** The app's icon font (the one IconFontTextView draws with), or the default face if it cannot load. */
public final class IconFont {
    public static final IconFont instance = new IconFont();

    private Typeface typeface;

    private IconFont() {
    }

    public synchronized Typeface getTypeface() {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(AppContext.getContext().getAssets(), IconFontTextView.FONT_PATH);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }
}
