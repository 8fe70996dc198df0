/*
 * Asks the model for the next page when the user scrolls to the end of the popular route list.
 */
package app.shared.core.viewmodel.route;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import landavio.xm.landavio.model.maproute.PopularRouteViewModel;

/** Scrolled to the end: the next page of routes is loaded. */
public class PopularRouteLoadMoreListener implements OnLoadMoreListener {
    public final PopularRouteViewModel model;

    public PopularRouteLoadMoreListener(PopularRouteViewModel model) {
        this.model = model;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before loading, so from page 1 the request is for page 2.
        model.page++;
        model.loadPage(model.page);
        // The footer is finished right away, without waiting for the request to return.
        refreshLayout.finishLoadMore(true);
    }
}
