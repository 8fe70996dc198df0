package app.shared.core.viewmodel.route;

import b.l.a.a.a.j;
import b.l.a.a.e.b_2;
import landavio.xm.landavio.model.maproute.MyRouteViewModel;

/** Scrolled to the end: the next page of routes is loaded. */
public class MyRouteLoadMoreListener implements b_2 {
    public final MyRouteViewModel model;

    public MyRouteLoadMoreListener(MyRouteViewModel model) {
        this.model = model;
    }

    @Override
    public void b(j refreshLayout) {
        model.page++;
        model.loadPage(model.page);
        refreshLayout.c(true);
    }
}
