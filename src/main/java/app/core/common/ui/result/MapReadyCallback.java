package app.core.common.ui.result;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import landavio.xm.landavio.ui.sport.SportResultActivity;

/** The Google map of the result is ready: the data and the route are shown. */
public class MapReadyCallback implements OnMapReadyCallback {
    public final SportResultActivity activity;

    public MapReadyCallback(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        activity.googleMap = googleMap;
        activity.populateData();
        activity.initRoute();
    }
}
