package com.fenlarel.wl.app.widgets.scroller;

import android.view.View;

import java.util.List;

/** A child of ConsecutiveScrollerLayout that scrolls inside itself: it names the view that does the scrolling. */
public interface IConsecutiveScroller {
    View getCurrentScrollerView();

    List<View> getScrolledViews();
}
