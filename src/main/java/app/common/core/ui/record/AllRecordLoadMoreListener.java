package app.common.core.ui.record;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;
import landavio.xm.landavio.ui.record.AllRecordDataFragment;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** Scrolled to the end: the next ten records. */
public class AllRecordLoadMoreListener implements b_2 {
    public final AllRecordDataFragment fragment;

    public AllRecordLoadMoreListener(AllRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j refreshLayout) {
        if (fragment.hasMore) {
            fragment.page += 10;
            fragment.requestRecords(RecordBaseFragment.sportType, "4", fragment.date, fragment.page + "", true);
        } else {
            refreshLayout.c(true);
        }
    }
}
