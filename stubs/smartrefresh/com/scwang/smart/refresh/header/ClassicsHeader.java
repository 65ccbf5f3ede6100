// Stand-in for SmartRefreshLayout's ClassicsHeader (see RefreshLayout): the text shown above the list while it
// is pulled down or refreshing.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setRefreshing(false);
    }

    public void setRefreshing(boolean refreshing) {
        setText(refreshing ? "Refreshing…" : "Pull to refresh");
    }
}
