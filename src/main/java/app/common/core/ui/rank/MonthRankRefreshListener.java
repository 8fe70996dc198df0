/*
 * Reloads the month ranks from the start: page returns to 0, so the reply takes the podium path,
 * and the spinner ends at once without waiting for the reply.
 */
package app.common.core.ui.rank;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import landavio.xm.landavio.ui.index.MonthRankFragment;

/**
 * Pulling down the month ranks: they load again from the top.
 */
public class MonthRankRefreshListener implements OnRefreshListener {
    private final MonthRankFragment fragment;

    public MonthRankRefreshListener(MonthRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.page = 0;
        fragment.loadRanks();
        refreshLayout.finishRefresh(true);
    }
}
