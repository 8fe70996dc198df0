package app.core.common.ui.listener;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;

import landavio.xm.landavio.ui.mine.SportDataActivity;

/**
 * Pulling up the record list: the next page loads.
 */
public class SportDataRefreshListener implements b_2 {
    private final SportDataActivity activity;

    public SportDataRefreshListener(SportDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(j refreshLayout) {
        activity.loadMoreData();
    }
}
