/*
 * Appends one page of the user's routes to the model's list, then posts whether the list is empty
 * and refreshes the adapter.
 */
package app.shared.core.viewmodel.route;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.sport.mapmode.bean.RouteBean;
import landavio.xm.landavio.model.maproute.MyRouteViewModel;

/** A page of routes: added to the list. */
public class MyRouteLoadListener implements ResultCallback {
    public final MyRouteViewModel model;

    public MyRouteLoadListener(MyRouteViewModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(String body) {
        RouteBean bean = JSON.parseObject(body, RouteBean.class);
        // A body with no data adds nothing, but the empty flag and the adapter are still updated.
        if (bean != null && bean.getData() != null) {
            model.routes.addAll(bean.getData());
        }
        model.postLoading(model.routes.isEmpty());
        model.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        // On failure the list stays as it was and only the empty flag is posted, so a failed first
        // page shows as empty.
        model.postLoading(model.routes.isEmpty());
    }
}
