package app.shared.core.viewmodel.route;

import b.l.a.a.a.j;
import b.l.a.a.e.d_2;
import landavio.xm.landavio.model.maproute.MyRouteViewModel;

/** Pulled down: the list starts again from the first page. */
public class MyRouteRefreshListener implements d_2 {
    public final MyRouteViewModel model;

    public MyRouteRefreshListener(MyRouteViewModel model) {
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
