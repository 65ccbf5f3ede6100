/*
 * A FrameLayout whose only child is a platform ProgressBar at its own size, centred. Both
 * constructors add it, so the view shows a spinner over whatever it covers.
 */
package com.fenlarel.kits.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A centred spinner over the area it covers. */
public class CommonLoadingView extends FrameLayout {
    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
