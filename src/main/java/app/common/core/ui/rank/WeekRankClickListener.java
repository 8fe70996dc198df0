/*
 * Pull-up load-more for the week ranks. It adds 20 to the fragment's page offset, asks the
 * fragment to load ranks, and closes the load-more indicator as soon as loadRanks returns.
 */
package app.common.core.ui.rank;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import landavio.xm.landavio.ui.index.WeekRankFragment;

/**
 * Pulling up the week ranks: the next 20.
 */
public class WeekRankClickListener implements OnLoadMoreListener {
    private final WeekRankFragment fragment;

    public WeekRankClickListener(WeekRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is an offset, not a page number. Starting from 0 after a refresh, it goes 20,
        // 40, 60 on each pull.
        fragment.page += 20;
        fragment.loadRanks();
        refreshLayout.finishLoadMore(true);
    }
}
