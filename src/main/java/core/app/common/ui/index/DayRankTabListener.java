/*
 * Resets the day-rank offset to 0 and reloads, so the reply is handled as a first page with a
 * podium.
 */
package core.app.common.ui.index;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import landavio.xm.landavio.ui.index.DayRankFragment;

/**
 * Pulling down the day ranks: they load again from the top.
 */
public class DayRankTabListener implements OnRefreshListener {
    private final DayRankFragment fragment;

    public DayRankTabListener(DayRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 0 is what makes the response listener fill the podium.
        fragment.page = 0;
        fragment.loadData();
        // The spinner closes at once, before the reply arrives.
        refreshLayout.finishRefresh(true);
    }
}
