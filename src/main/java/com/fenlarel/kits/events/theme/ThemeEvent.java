package com.fenlarel.kits.events.theme;

import com.fenlarel.kits.api.model.theme.Theme;

/** Posted sticky by ThemeManager when the theme changes. */
public class ThemeEvent {
    public final Theme theme;

    public ThemeEvent(Theme theme) {
        this.theme = theme;
    }
}
