// Stand-in for SmartRefreshLayout v1, api.RefreshLayout: finishRefresh ends a refresh, finishLoadMore a load-more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);
}
