/*
 * Receives AMap location updates and hands each one unchanged to
 * SportOutdoorFragment.onLocationChanged, so all location handling happens in the fragment.
 */
package app.ui.sport.outdoor;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import landavio.xm.landavio.ui.sport.outDoorSport.SportOutdoorFragment;

/** Each location fix goes to the outdoor page. */
public class LocationListenerImpl implements AMapLocationListener {
    public final SportOutdoorFragment fragment;

    public LocationListenerImpl(SportOutdoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        fragment.onLocationChanged(location);
    }
}
