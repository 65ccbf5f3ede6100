package com.fenlarel.kits.api.model.theme;

import android.graphics.Color;

/** The app's colour theme, as the server names it. */
public class Theme {

    /** "#RRGGBB" or "#AARRGGBB". */
    public String colour = "#1E6FFF";

    public int getThemeColor() {
        return Color.parseColor(colour);
    }
}
