/*
 * Shows a red badge with round ends whose setCount hides it for zero or negative counts and caps
 * the shown text at 99+.
 */
package com.fenlarel.kits.widgets.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A red badge with a count: hidden at 0 or less, "99+" past 99. */
public class MsgView extends TextView {
    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F54A45"));
        // A 100dp radius is more than half of any usual badge height, so the ends are fully
        // rounded.
        bg.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }

    public void setCount(int count) {
        setVisibility(count > 0 ? VISIBLE : GONE);
        // The text is set even while hidden; for example 100 shows 99+ and 5 shows 5.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
