package core.app.common.ui.index;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;

import landavio.xm.landavio.ui.index.DayRankFragment;

/**
 * Pulling up the day ranks: the next 20.
 */
public class DayRankPageListener implements b_2 {
    private final DayRankFragment fragment;

    public DayRankPageListener(DayRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j refreshLayout) {
        fragment.page += 20;
        fragment.loadData();
        refreshLayout.c(true);
    }
}
