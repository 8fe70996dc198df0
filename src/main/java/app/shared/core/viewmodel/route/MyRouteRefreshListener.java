/*
 * Restarts the user's route list from the first page when it is pulled down.
 */
package app.shared.core.viewmodel.route;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import landavio.xm.landavio.model.maproute.MyRouteViewModel;

/** Pulled down: the list starts again from the first page. */
public class MyRouteRefreshListener implements OnRefreshListener {
    public final MyRouteViewModel model;

    public MyRouteRefreshListener(MyRouteViewModel model) {
        this.model = model;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page and list are reset before loadPage, so the reply adds page 1 to an empty list
        // instead of appending to the old rows.
        model.page = 1;
        model.routes.clear();
        model.loadPage(model.page);
        // Notifying right after the clear shows the emptied list while the request is pending.
        model.adapter.notifyDataSetChanged();
        // The header is finished at once, before the data arrives.
        refreshLayout.finishRefresh(true);
    }
}
