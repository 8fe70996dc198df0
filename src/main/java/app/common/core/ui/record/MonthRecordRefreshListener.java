/*
 * Pull-down refresh for the month records. It resets the fragment, then requests offset "0" with
 * period code "2", the fragment's lastDay and the final flag false, where load-more passes true.
 */
package app.common.core.ui.record;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import landavio.xm.landavio.ui.record.MonthRecordDataFragment;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** Pulled down: the records are loaded again from the first page. */
public class MonthRecordRefreshListener implements OnRefreshListener {
    public final MonthRecordDataFragment fragment;

    public MonthRecordRefreshListener(MonthRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset comes first, so lastDay is read only after reset has run.
        fragment.reset();
        fragment.requestRecords(RecordBaseFragment.sportType, "2", fragment.lastDay, "0", false);
    }
}
