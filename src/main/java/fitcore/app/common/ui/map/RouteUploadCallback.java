/*
 * Callback for saving a route: it dismisses the progress toast, then hands the saved route's id
 * back to the plan screen.
 */
package fitcore.app.common.ui.map;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import landavio.xm.landavio.ui.map.RoutePlanBaseActivity;

/** The route is saved: the screen goes on with the route's id. */
public class RouteUploadCallback implements ResultCallback {
    public final RoutePlanBaseActivity activity;

    public RouteUploadCallback(RoutePlanBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // Dismissed before the body is parsed, so the toast closes on any reply.
        activity.toastHelper.dismiss();
        JSONObject data = JSON.parseObject(body).getJSONObject("data");
        // onRouteResult is skipped when data is missing or has no id key.
        if (data != null && data.containsKey("id")) {
            activity.onRouteResult(data.getIntValue("id"));
        }
    }

    @Override
    public void onFailure(String message) {
        activity.toastHelper.dismiss();
    }
}
