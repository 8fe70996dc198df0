// Stand-in for SmartRefreshLayout v1: its refresh states are the served v2 kernel's, so getState() compares with these.
package com.scwang.smartrefresh.layout.constant;

public class RefreshState {
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Loading = com.scwang.smart.refresh.layout.constant.RefreshState.Loading;
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Refreshing = com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing;

    protected RefreshState() {
    }
}
