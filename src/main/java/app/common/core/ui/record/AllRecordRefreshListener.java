/*
 * Pull-down refresh for the all-records list. It resets the fragment, then requests offset "0"
 * with period code "4", the fragment's date and the final flag false, where load-more passes true.
 */
package app.common.core.ui.record;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import landavio.xm.landavio.ui.record.AllRecordDataFragment;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** Pulled down: the records are loaded again from the first page. */
public class AllRecordRefreshListener implements OnRefreshListener {
    public final AllRecordDataFragment fragment;

    public AllRecordRefreshListener(AllRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset comes first, so fragment.date is read only after reset has run.
        fragment.reset();
        fragment.requestRecords(RecordBaseFragment.sportType, "4", fragment.date, "0", false);
    }
}
