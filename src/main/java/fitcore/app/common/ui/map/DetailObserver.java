/*
 * Observer for the popular route's detail. Once the route and its point list are present, it
 * stores the points on the activity in both map formats, stores the route distance, and keeps them
 * in the ResultModeBean singleton. It then draws the route on Google Maps when mapType is 1, or on
 * the other map otherwise, and shows the start button.
 */
package fitcore.app.common.ui.map;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.amap.api.maps.model.LatLng;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.sport.mapmode.bean.PopularRouteDetailBean;

import app.util2.MapUtil;
import landavio.xm.landavio.ui.map.PopularMapRouteDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** The popular route arrived: drawn on the chosen map, kept for the run, and its start button shown. */
public class DetailObserver implements Observer<PopularRouteDetailBean> {
    public final PopularMapRouteDetailActivity activity;
    /**
     * Used only to post the work onto the UI thread.
     */
    public final Activity host;

    public DetailObserver(PopularMapRouteDetailActivity activity, Activity host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onChanged(PopularRouteDetailBean bean) {
        // A null bean, null data or a null point list ends here with nothing drawn and the start
        // button left as it was.
        if (bean == null || bean.getData() == null || bean.getData().getLong_lat_params() == null) {
            return;
        }
        // All the map and view work below is posted to the UI thread through host.
        host.runOnUiThread(() -> {
            List<List<String>> points = bean.getData().getLong_lat_params();
            // The latLonPoints set here are read back at the next steps and in the else branch, so
            // this line must stay first.
            PopularMapRouteDetailActivity.setLatLonPoints(activity, MapUtil.toLatLonPointList(points));
            List<LatLng> latLngs = PopularMapRouteDetailActivity.setLatLngs(activity, MapUtil.toLatLngList(points));
            PopularMapRouteDetailActivity.setRouteIndex(activity, bean.getData().getDistance());
            // The singleton receives the route both as latLonPoints and as the LatLng list.
            ResultModeBean.getInstance().setPolyLines(activity.latLonPoints);
            ResultModeBean.getInstance().setaPolyline(latLngs);
            // mapType 1 means Google Maps: each LatLng is copied into a Google LatLng with the
            // same latitude and longitude.
            if (activity.mapType == 1) {
                List<com.google.android.gms.maps.model.LatLng> googlePoints = new ArrayList<>();
                for (LatLng point : latLngs) {
                    googlePoints.add(new com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude));
                }
                PopularMapRouteDetailActivity.setGoogleLatLngs(activity, googlePoints);
                // The converted points are stored either way, but are drawn only when googleMap
                // already exists.
                if (activity.googleMap != null) {
                    PopularMapRouteDetailActivity.invokeDrawRoutePoints(activity, googlePoints);
                }
            } else {
                PopularMapRouteDetailActivity.invokeDrawRouteLine(activity, activity.latLonPoints);
                // After the line is drawn, the camera is zoomed to the bounds of the same points.
                MapUtil.zoomToBounds(activity.aMap, activity.latLonPoints);
            }
            // Shown on both branches, even when the Google map was not ready to draw.
            activity.binding.btnStart.setVisibility(View.VISIBLE);
        });
    }
}
