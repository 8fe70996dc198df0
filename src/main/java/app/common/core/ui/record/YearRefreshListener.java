package app.common.core.ui.record;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;
import landavio.xm.landavio.ui.record.RecordBaseFragment;
import landavio.xm.landavio.ui.record.YearRecordDataFragment;

/** Pulled down: the records of the year are loaded again from the first page. */
public class YearRefreshListener implements d_2 {
    public final YearRecordDataFragment fragment;

    public YearRefreshListener(YearRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(j refreshLayout) {
        YearRecordDataFragment.reset(fragment);
        fragment.requestRecords(RecordBaseFragment.sportType, "3", YearRecordDataFragment.getLastDay(fragment), "0", false);
    }
}
