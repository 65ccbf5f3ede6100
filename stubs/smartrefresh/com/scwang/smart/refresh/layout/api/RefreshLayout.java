// Stand-in for SmartRefreshLayout's RefreshLayout interface (its Central builds link the old support library,
// not AndroidX): what a refresh listener is handed.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
