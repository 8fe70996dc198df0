package app.common.core.ui.record;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;
import landavio.xm.landavio.ui.record.RecordBaseFragment;
import landavio.xm.landavio.ui.record.WeekRecordDataFragment;

/** Scrolled to the end: the next ten records of the week. */
public class WeekLoadMoreListener implements b_2 {
    public final WeekRecordDataFragment fragment;

    public WeekLoadMoreListener(WeekRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j refreshLayout) {
        int page = WeekRecordDataFragment.setPageIndex(fragment, WeekRecordDataFragment.getPageIndex(fragment) + 10);
        fragment.requestRecords(RecordBaseFragment.sportType, "1", WeekRecordDataFragment.getLastDay(fragment), page + "", true);
    }
}
