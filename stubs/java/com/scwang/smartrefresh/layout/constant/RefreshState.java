package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout's RefreshState. */
public enum RefreshState {
    None,
    Refreshing
}
