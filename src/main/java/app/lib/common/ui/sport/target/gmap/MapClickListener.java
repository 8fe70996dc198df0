package app.lib.common.ui.sport.target.gmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity;

/** A tap on the map: the first is the start, the next the end, and then the walking route between them is fetched. */
public class MapClickListener implements GoogleMap.OnMapClickListener {
    public final GRoutePlanActivity activity;

    public MapClickListener(GRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        activity.googleMap.addMarker(new MarkerOptions().position(point));
        if (activity.routePlanner.add(point)) {
            activity.routePlanner.start(activity.new RouteFetchTask(),
                    activity.buildDirectionsUrl(activity.routePlanner.getStart(), activity.routePlanner.getEnd()));
        }
    }
}
