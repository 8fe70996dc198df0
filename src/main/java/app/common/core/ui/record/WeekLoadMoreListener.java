/*
 * Load-more for the week records. It adds 10 to the fragment's page index and requests that offset
 * with period code "1", the fragment's last day and the final flag true. It checks no hasMore flag
 * and does not finish the indicator.
 */
package app.common.core.ui.record;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import landavio.xm.landavio.ui.record.RecordBaseFragment;
import landavio.xm.landavio.ui.record.WeekRecordDataFragment;

/** Scrolled to the end: the next ten records of the week. */
public class WeekLoadMoreListener implements OnLoadMoreListener {
    public final WeekRecordDataFragment fragment;

    public WeekLoadMoreListener(WeekRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The value returned by setPageIndex is what gets sent as the offset.
        int page = WeekRecordDataFragment.setPageIndex(fragment, WeekRecordDataFragment.getPageIndex(fragment) + 10);
        fragment.requestRecords(RecordBaseFragment.sportType, "1", WeekRecordDataFragment.getLastDay(fragment), page + "", true);
    }
}
