/*
 * Moves the day-rank offset on by 20 and reloads; the reply is then appended, because page is no
 * longer 0.
 */
package core.app.common.ui.index;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import landavio.xm.landavio.ui.index.DayRankFragment;

/**
 * Pulling up the day ranks: the next 20.
 */
public class DayRankPageListener implements OnLoadMoreListener {
    private final DayRankFragment fragment;

    public DayRankPageListener(DayRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page counts rows, not pages: the second pull-up loads from 40.
        fragment.page += 20;
        fragment.loadData();
        // The spinner closes at once, before the reply arrives.
        refreshLayout.finishLoadMore(true);
    }
}
