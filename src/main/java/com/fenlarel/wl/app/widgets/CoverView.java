package com.fenlarel.wl.app.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A plain layer the main screen lays over its top or its tab bar, in a colour at an alpha, or hides. */
public class CoverView extends View {
    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cover in color ("#RRGGBB"; black when empty) at alpha (0..1). */
    public void cover(String color, double alpha) {
        setBackgroundColor(color == null || color.isEmpty() ? Color.BLACK : Color.parseColor(color));
        setAlpha((float) alpha);
        setVisibility(VISIBLE);
    }

    public void uncover() {
        setVisibility(GONE);
    }
}
