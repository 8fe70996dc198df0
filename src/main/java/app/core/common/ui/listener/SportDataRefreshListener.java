/*
 * Connects SmartRefreshLayout's load-more gesture to the activity: every pull-up at the end of the
 * list calls loadMoreData. It has no checks or state of its own.
 */
package app.core.common.ui.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import landavio.xm.landavio.ui.mine.SportDataActivity;

/**
 * Pulling up the record list: the next page loads.
 */
public class SportDataRefreshListener implements OnLoadMoreListener {
    private final SportDataActivity activity;

    public SportDataRefreshListener(SportDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadMoreData();
    }
}
