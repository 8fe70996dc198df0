/*
 * Pull-down refresh for the week records. It resets the fragment, then requests offset "0" with
 * period code "1", the fragment's last day and the final flag false.
 */
package app.common.core.ui.record;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import landavio.xm.landavio.ui.record.RecordBaseFragment;
import landavio.xm.landavio.ui.record.WeekRecordDataFragment;

/** Pulled down: the records of the week are loaded again from the first page. */
public class WeekRefreshListener implements OnRefreshListener {
    public final WeekRecordDataFragment fragment;

    public WeekRefreshListener(WeekRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset runs first, so getLastDay is read only after reset has run.
        WeekRecordDataFragment.reset(fragment);
        fragment.requestRecords(RecordBaseFragment.sportType, "1", WeekRecordDataFragment.getLastDay(fragment), "0", false);
    }
}
