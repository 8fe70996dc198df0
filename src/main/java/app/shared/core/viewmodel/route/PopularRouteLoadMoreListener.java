package app.shared.core.viewmodel.route;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;
import landavio.xm.landavio.model.maproute.PopularRouteViewModel;

/** Scrolled to the end: the next page of routes is loaded. */
public class PopularRouteLoadMoreListener implements b_2 {
    public final PopularRouteViewModel model;

    public PopularRouteLoadMoreListener(PopularRouteViewModel model) {
        this.model = model;
    }

    @Override
    public void b(j refreshLayout) {
        model.page++;
        model.loadPage(model.page);
        refreshLayout.c(true);
    }
}
