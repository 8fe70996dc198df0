/*
 * Callback for the route picture upload: on success the returned url becomes the route's image and
 * the route is uploaded next; on failure the progress toast is dismissed and the route is not
 * uploaded.
 */
package fitcore.app.common.ui.map;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.landavio.ui.sport.mapmode.MapModelBean;
import landavio.xm.landavio.ui.map.RoutePlanBaseActivity;

/** The route's picture is stored: its address goes into the route, which is then saved. */
public class RouteCreateCallback implements ResultCallback {
    public final RoutePlanBaseActivity activity;
    public final MapModelBean route;

    public RouteCreateCallback(RoutePlanBaseActivity activity, MapModelBean route) {
        this.activity = activity;
        this.route = route;
    }

    @Override
    public void onSuccess(String body) {
        // The body must parse as a JSON object; without a data object the image stays unchanged,
        // but the route is still uploaded.
        JSONObject data = JSON.parseObject(body).getJSONObject("data");
        if (data != null) {
            route.setImage(data.getString("url"));
        }
        RoutePlanBaseActivity.invokeUploadRoute(activity, route);
    }

    @Override
    public void onFailure(String message) {
        // Nothing else is done on failure, so the route stays unsaved.
        activity.toastHelper.dismiss();
    }
}
