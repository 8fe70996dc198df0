/*
 * Advances the page counter and asks the activity for the next page when the list reaches its end;
 * ProgramLoadCallback then appends the results.
 */
package fitness.app.core.ui.sport.target;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import landavio.xm.landavio.ui.sport.targetsSport.SportProgramActivity;

/** Scrolled to the end: the next page of programs is loaded. */
public class RefreshListener implements OnLoadMoreListener {
    public final SportProgramActivity activity;

    public RefreshListener(SportProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the call, so loadPrograms sees the next number, for example page 1
        // becomes 2.
        activity.page++;
        activity.loadPrograms();
    }
}
