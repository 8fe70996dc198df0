/*
 * Called by the Maps SDK once the map is loaded: hands the GoogleMap to the fragment, then runs
 * the fragment's map setup.
 */
package core.app.base.ui.sport;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** The route map is ready: the workout draws on it. */
public class MapReadyCallback implements OnMapReadyCallback {
    public final IndoorNewDeviceMainFragment fragment;

    public MapReadyCallback(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Must come first: setUpGoogleMap takes only the fragment, so the map has to be stored on
        // it beforehand.
        IndoorNewDeviceMainFragment.setGoogleMap(fragment, googleMap);
        IndoorNewDeviceMainFragment.setUpGoogleMap(fragment);
    }
}
