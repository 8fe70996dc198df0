package app.shared.core.viewmodel.route;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;
import landavio.xm.landavio.model.maproute.PopularRouteViewModel;

/** Pulled down: the list starts again from the first page. */
public class PopularRouteRefreshListener implements d_2 {
    public final PopularRouteViewModel model;

    public PopularRouteRefreshListener(PopularRouteViewModel model) {
        this.model = model;
    }

    @Override
    public void d(j refreshLayout) {
        model.page = 1;
        model.routes.clear();
        model.loadPage(model.page);
        model.adapter.notifyDataSetChanged();
        refreshLayout.a(true);
    }
}
