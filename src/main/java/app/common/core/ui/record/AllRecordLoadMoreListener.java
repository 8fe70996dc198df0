/*
 * Load-more for the all-records list. While the fragment's hasMore is true, it adds 10 to the page
 * offset and requests that offset with period code "4", the fragment's date and the final flag
 * true. Otherwise it only closes the indicator.
 */
package app.common.core.ui.record;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import landavio.xm.landavio.ui.record.AllRecordDataFragment;
import landavio.xm.landavio.ui.record.RecordBaseFragment;

/** Scrolled to the end: the next ten records. */
public class AllRecordLoadMoreListener implements OnLoadMoreListener {
    public final AllRecordDataFragment fragment;

    public AllRecordLoadMoreListener(AllRecordDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the else branch finishes the load-more indicator here.
        if (fragment.hasMore) {
            fragment.page += 10;
            // The offset goes as a string. From 0 after a refresh, successive pulls send "10",
            // "20", "30".
            fragment.requestRecords(RecordBaseFragment.sportType, "4", fragment.date, fragment.page + "", true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }
}
