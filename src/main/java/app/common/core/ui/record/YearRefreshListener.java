/*
 * Pull-down refresh for the year records. It resets the fragment, then requests offset "0" with
 * period code "3", the fragment's last day and the final flag false.
 */
package app.common.core.ui.record;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import landavio.xm.landavio.ui.record.RecordBaseFragment;
import landavio.xm.landavio.ui.record.YearRecordDataFragment;

/** Pulled down: the records of the year are loaded again from the first page. */
public class YearRefreshListener implements OnRefreshListener {
    public final YearRecordDataFragment fragment;

    public YearRefreshListener(YearRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset runs first, so getLastDay is read only after reset has run.
        YearRecordDataFragment.reset(fragment);
        fragment.requestRecords(RecordBaseFragment.sportType, "3", YearRecordDataFragment.getLastDay(fragment), "0", false);
    }
}
