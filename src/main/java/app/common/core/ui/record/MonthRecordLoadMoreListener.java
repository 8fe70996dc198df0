package app.common.core.ui.record;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;
import landavio.xm.landavio.ui.record.MonthRecordDataFragment;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** Scrolled to the end: the next ten records. */
public class MonthRecordLoadMoreListener implements b_2 {
    public final MonthRecordDataFragment fragment;

    public MonthRecordLoadMoreListener(MonthRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j refreshLayout) {
        if (fragment.hasMore) {
            fragment.page += 10;
            fragment.requestRecords(RecordBaseFragment.sportType, "2", fragment.lastDay, fragment.page + "", true);
        } else {
            refreshLayout.c(true);
        }
    }
}
