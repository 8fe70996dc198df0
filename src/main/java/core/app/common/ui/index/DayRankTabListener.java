package core.app.common.ui.index;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;

import landavio.xm.landavio.ui.index.DayRankFragment;

/**
 * Pulling down the day ranks: they load again from the top.
 */
public class DayRankTabListener implements d_2 {
    private final DayRankFragment fragment;

    public DayRankTabListener(DayRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(j refreshLayout) {
        fragment.page = 0;
        fragment.loadData();
        refreshLayout.a(true);
    }
}
