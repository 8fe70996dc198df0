package app.common.core.ui.record;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;
import landavio.xm.landavio.ui.record.RecordBaseFragment;
import landavio.xm.landavio.ui.record.YearRecordDataFragment;

/** Scrolled to the end: the next ten records of the year. */
public class YearLoadMoreListener implements b_2 {
    public final YearRecordDataFragment fragment;

    public YearLoadMoreListener(YearRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j refreshLayout) {
        int page = YearRecordDataFragment.setPageIndex(fragment, YearRecordDataFragment.getPageIndex(fragment) + 10);
        fragment.requestRecords(RecordBaseFragment.sportType, "3", YearRecordDataFragment.getLastDay(fragment), page + "", true);
    }
}
