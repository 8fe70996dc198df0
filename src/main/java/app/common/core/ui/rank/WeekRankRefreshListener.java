/*
 * Pull-down refresh for the week ranks. It sets the fragment's page offset back to 0, calls
 * loadRanks, then reports the refresh finished once loadRanks returns.
 */
package app.common.core.ui.rank;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import landavio.xm.landavio.ui.index.WeekRankFragment;

/**
 * Pulling down the week ranks: they load again from the top.
 */
public class WeekRankRefreshListener implements OnRefreshListener {
    private final WeekRankFragment fragment;

    public WeekRankRefreshListener(WeekRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting the offset to 0 undoes every +20 step that WeekRankClickListener has added.
        fragment.page = 0;
        fragment.loadRanks();
        refreshLayout.finishRefresh(true);
    }
}
