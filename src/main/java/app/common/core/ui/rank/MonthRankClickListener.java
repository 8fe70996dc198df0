package app.common.core.ui.rank;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;

import landavio.xm.landavio.ui.index.MonthRankFragment;

/**
 * Pulling up the month ranks: the next 20.
 */
public class MonthRankClickListener implements b_2 {
    private final MonthRankFragment fragment;

    public MonthRankClickListener(MonthRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j refreshLayout) {
        fragment.page += 20;
        fragment.loadRanks();
        refreshLayout.c(true);
    }
}
