package app.common.core.ui.rank;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;

import landavio.xm.landavio.ui.index.WeekRankFragment;

/**
 * Pulling down the week ranks: they load again from the top.
 */
public class WeekRankRefreshListener implements d_2 {
    private final WeekRankFragment fragment;

    public WeekRankRefreshListener(WeekRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(j refreshLayout) {
        fragment.page = 0;
        fragment.loadRanks();
        refreshLayout.a(true);
    }
}
