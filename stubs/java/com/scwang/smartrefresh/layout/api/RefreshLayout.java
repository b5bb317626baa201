package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout's RefreshLayout: the layout as its listeners see it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
