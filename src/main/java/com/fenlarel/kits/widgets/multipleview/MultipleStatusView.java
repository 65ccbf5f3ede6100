package com.fenlarel.kits.widgets.multipleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a list page's content and state views stand in. */
public class MultipleStatusView extends FrameLayout {
    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
