package app.common.core.ui.rank;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;

import landavio.xm.landavio.ui.index.MonthRankFragment;

/**
 * Pulling down the month ranks: they load again from the top.
 */
public class MonthRankRefreshListener implements d_2 {
    private final MonthRankFragment fragment;

    public MonthRankRefreshListener(MonthRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(j refreshLayout) {
        fragment.page = 0;
        fragment.loadRanks();
        refreshLayout.a(true);
    }
}
