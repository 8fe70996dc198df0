/*
 * As a TimerTask, each run moves to the UI thread and places the map at the point of the path that
 * the fragment's distance has reached. It works on shared MapBaseFragment state through static
 * accessors. The first full step stores the start marker's options, and from then on every step
 * takes the moveMarker branch.
 */
package app.core.common.listener;

import android.app.Activity;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.landavio.R;
import com.xm.landavio.common.bean.map.MapPath;
import com.xm.landavio.common.bean.map.MapPoint;

import java.util.TimerTask;

import landavio.xm.landavio.base.MapBaseFragment;

/**
 * Every tick, the route map follows the distance covered: the first tick draws the route and its start marker, later
 * ones move the marker, and the camera follows the section the point is on.
 */
public class LocationTimerTask extends TimerTask {
    private final MapBaseFragment fragment;

    public LocationTimerTask(MapBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Map objects must be touched on the UI thread; a fragment with no activity skips the
            // tick.
            activity.runOnUiThread(this::step);
        }
    }

    private void step() {
        MapPath path = MapBaseFragment.getMapPath(fragment);
        // Ticks before the path, the route points and the AMap all exist do nothing.
        if (path == null || MapBaseFragment.getRoutePoints(fragment) == null || fragment.aMap == null) {
            return;
        }
        MapPoint point = path.getMapPoint(fragment.distance);
        if (point == null) {
            return;
        }
        // The zoom is never below 13, so a route zoom of 11 becomes 13.
        float zoom = Math.max(MapBaseFragment.getRouteZoom(fragment), 13f);
        // If getLineLength gives 500, 1200 and 2000, a distance of 800 picks section 0 and 1500
        // picks section 1. A distance below 500 picks section 0 through the i == 0 clause.
        for (int i = 0; i < path.getLineSectionCount() - 1; i++) {
            if (fragment.distance >= path.getLineLength(i) && fragment.distance <= path.getLineLength(i + 1)
                    || i == 0 && fragment.distance <= path.getLineLength(i)) {
                MapBaseFragment.moveCameraToLine(fragment, point, zoom, i);
            }
        }
        if (MapBaseFragment.getAMarkerOptions(fragment) == null) {
            fragment.drawRoute(MapBaseFragment.getRoutePoints(fragment));
            MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start))
                    .position(point.getLatLng());
            // These options must be stored, or every tick would draw the route and add another
            // marker.
            MapBaseFragment.setAMapMarkerOptions(fragment, options);
            MapBaseFragment.setAMapMarker(fragment, fragment.aMap.addMarker(options));
        } else {
            MapBaseFragment.moveMarker(fragment, point);
        }
    }
}
