package app.common.core.ui.rank;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;

import landavio.xm.landavio.ui.index.WeekRankFragment;

/**
 * Pulling up the week ranks: the next 20.
 */
public class WeekRankClickListener implements b_2 {
    private final WeekRankFragment fragment;

    public WeekRankClickListener(WeekRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j refreshLayout) {
        fragment.page += 20;
        fragment.loadRanks();
        refreshLayout.c(true);
    }
}
