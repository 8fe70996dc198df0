/*
 * Loads the next block of month ranks: page is an offset raised by 20 before loadRanks reads it,
 * so the loads ask from 20, then 40, and so on.
 */
package app.common.core.ui.rank;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import landavio.xm.landavio.ui.index.MonthRankFragment;

/**
 * Pulling up the month ranks: the next 20.
 */
public class MonthRankClickListener implements OnLoadMoreListener {
    private final MonthRankFragment fragment;

    public MonthRankClickListener(MonthRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.page += 20;
        fragment.loadRanks();
        // The spinner ends at once, before the reply arrives.
        refreshLayout.finishLoadMore(true);
    }
}
