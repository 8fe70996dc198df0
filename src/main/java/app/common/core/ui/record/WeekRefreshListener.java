package app.common.core.ui.record;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;
import landavio.xm.landavio.ui.record.RecordBaseFragment;
import landavio.xm.landavio.ui.record.WeekRecordDataFragment;

/** Pulled down: the records of the week are loaded again from the first page. */
public class WeekRefreshListener implements d_2 {
    public final WeekRecordDataFragment fragment;

    public WeekRefreshListener(WeekRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(j refreshLayout) {
        WeekRecordDataFragment.reset(fragment);
        fragment.requestRecords(RecordBaseFragment.sportType, "1", WeekRecordDataFragment.getLastDay(fragment), "0", false);
    }
}
