package app.common.core.ui.record;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;
import landavio.xm.landavio.ui.record.AllRecordDataFragment;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** Pulled down: the records are loaded again from the first page. */
public class AllRecordRefreshListener implements d_2 {
    public final AllRecordDataFragment fragment;

    public AllRecordRefreshListener(AllRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(j refreshLayout) {
        fragment.reset();
        fragment.requestRecords(RecordBaseFragment.sportType, "4", fragment.date, "0", false);
    }
}
