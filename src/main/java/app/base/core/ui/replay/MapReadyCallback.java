/*
 * When the Google map is ready, it hands the map to the replay screen, draws the whole route from
 * pathPoints, and centres the camera on the route's first point at zoom 15.
 */
package app.base.core.ui.replay;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;

/** The Google map is ready: the route is drawn on it. */
public class MapReadyCallback implements OnMapReadyCallback {
    public final ReplaySportRecordActivity activity;

    public MapReadyCallback(ReplaySportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The next two lines use activity.googleMap and draw on the map, so this call comes first.
        activity.onMapReady(map);
        activity.addRoutePolyline(activity.pathPoints);
        // pathPoints.get(0) needs at least one point; an empty route throws here.
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.pathPoints.get(0), 15));
    }
}
