/*
 * Adapts the JS-bridge web view holder to the consecutive scroller contract by exposing its first
 * child as the single view that scrolls.
 */
package com.fenlarel.wl.app.main.modules.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.wl.app.widgets.scroller.IConsecutiveScroller;

import com.fenlarel.wl.app.jsbridge.BridgeWebViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScrollerWebview extends BridgeWebViewHolder implements IConsecutiveScroller {

    public ScrollerWebview(@NonNull Context context) {
        super(context);
    }

    public ScrollerWebview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerWebview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getCurrentScrollerView() {
        // getChildAt returns null when there is no child, so this is null before content is added.
        return getChildAt(0);
    }

    @Override
    public List<View> getScrolledViews() {
        // A fresh one-element list holding the first child, or null, on each call.
        List<View> views = new ArrayList<>();
        views.add(getChildAt(0));
        return views;
    }
}
