/*
 * Load-more for the month records. While hasMore is true, it adds 10 to the page offset and
 * requests that offset with period code "2", the fragment's lastDay and the final flag true.
 * Otherwise it only closes the indicator.
 */
package app.common.core.ui.record;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import landavio.xm.landavio.ui.record.MonthRecordDataFragment;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** Scrolled to the end: the next ten records. */
public class MonthRecordLoadMoreListener implements OnLoadMoreListener {
    public final MonthRecordDataFragment fragment;

    public MonthRecordLoadMoreListener(MonthRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (fragment.hasMore) {
            fragment.page += 10;
            // The offset goes as a string. From 0 after a refresh, successive pulls send "10",
            // "20", "30".
            fragment.requestRecords(RecordBaseFragment.sportType, "2", fragment.lastDay, fragment.page + "", true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }
}
