package app.common.core.ui.record;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;
import landavio.xm.landavio.ui.record.MonthRecordDataFragment;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** Pulled down: the records are loaded again from the first page. */
public class MonthRecordRefreshListener implements d_2 {
    public final MonthRecordDataFragment fragment;

    public MonthRecordRefreshListener(MonthRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(j refreshLayout) {
        fragment.reset();
        fragment.requestRecords(RecordBaseFragment.sportType, "2", fragment.lastDay, "0", false);
    }
}
