package theme;

import com.fenlarel.kits.api.model.theme.Theme;

/** Holds the app's current theme. */
public final class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    private Theme theme = new Theme();

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public Theme getTheme() {
        return theme;
    }
}
