/*
 * Handles a route detail delivered by LiveData. The raw coordinate pairs become the activity's
 * route and distance and are also placed on the shared ResultModeBean instance. The route is then
 * drawn on Google Maps when mapType is 1, or on AMap otherwise, and the start button is revealed
 * last.
 */
package app.common.core.ui.map;

import android.view.View;

import androidx.lifecycle.Observer;

import com.amap.api.maps.model.LatLng;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.sport.mapmode.bean.MyRouteDetailBean;

import app.util2.MapUtil;
import landavio.xm.landavio.ui.map.MyMapRouteDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** The saved route arrived: drawn on the chosen map, kept for the run, and its start button shown. */
public class RouteDataObserver implements Observer<MyRouteDetailBean> {
    public final MyMapRouteDetailActivity activity;

    public RouteDataObserver(MyMapRouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MyRouteDetailBean bean) {
        // Incomplete data returns early, so the stored route stays as it was and the start button
        // stays hidden.
        if (bean == null || bean.getData() == null || bean.getData().getLong_lat_params() == null) {
            return;
        }
        List<List<String>> points = bean.getData().getLong_lat_params();
        MyMapRouteDetailActivity.setRouteLine(activity, MapUtil.toLatLonPointList(points));
        List<LatLng> amapPoints = MyMapRouteDetailActivity.setAmapRoute(activity, MapUtil.toLatLngList(points));
        MyMapRouteDetailActivity.setDistance(activity, bean.getData().getDistance());
        ResultModeBean.getInstance().setPolyLines(activity.routeLine);
        ResultModeBean.getInstance().setaPolyline(amapPoints);
        if (activity.mapType == 1) {
            // Google Maps needs its own LatLng type, so each AMap point is copied by latitude and
            // longitude, in the same order.
            List<com.google.android.gms.maps.model.LatLng> googlePoints = new ArrayList<>();
            for (LatLng point : amapPoints) {
                googlePoints.add(new com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude));
            }
            MyMapRouteDetailActivity.setRoutePoints(activity, googlePoints);
            // Drawing needs a ready googleMap; until then the points are only stored on the
            // activity.
            if (activity.googleMap != null) {
                MyMapRouteDetailActivity.drawRouteLine(activity, googlePoints);
            }
        } else {
            MyMapRouteDetailActivity.showAmapRoute(activity, activity.routeLine);
            // The camera is fitted to the route's bounds after the line is shown.
            MapUtil.zoomToBounds(activity.aMap, activity.routeLine);
        }
        activity.binding.btnStart.setVisibility(View.VISIBLE);
    }
}
