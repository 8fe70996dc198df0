/*
 * Parses a route detail response into its bean and hands it to the model to publish; a failed
 * request is ignored, so the screen keeps what it already showed.
 */
package app.shared.core.viewmodel.route;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.sport.mapmode.bean.MyRouteDetailBean;
import landavio.xm.landavio.model.maproute.MyRouteDetailModel;

/** The route's detail arrived: published to the screen. */
public class MyRouteDetailLoadListener implements ResultCallback {
    public final MyRouteDetailModel model;

    public MyRouteDetailLoadListener(MyRouteDetailModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(String body) {
        // If the body parses to null, null is passed to postDetail without a check.
        model.postDetail(JSON.parseObject(body, MyRouteDetailBean.class));
    }

    @Override
    public void onFailure(String message) {
    }
}
