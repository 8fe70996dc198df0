/*
 * Load-more for the year records. It adds 10 to the fragment's page index and requests that offset
 * with period code "3", the fragment's last day and the final flag true. It checks no hasMore flag
 * and does not finish the indicator.
 */
package app.common.core.ui.record;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import landavio.xm.landavio.ui.record.RecordBaseFragment;
import landavio.xm.landavio.ui.record.YearRecordDataFragment;

/** Scrolled to the end: the next ten records of the year. */
public class YearLoadMoreListener implements OnLoadMoreListener {
    public final YearRecordDataFragment fragment;

    public YearLoadMoreListener(YearRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The value returned by setPageIndex is what gets sent as the offset.
        int page = YearRecordDataFragment.setPageIndex(fragment, YearRecordDataFragment.getPageIndex(fragment) + 10);
        fragment.requestRecords(RecordBaseFragment.sportType, "3", YearRecordDataFragment.getLastDay(fragment), page + "", true);
    }
}
