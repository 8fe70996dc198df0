/*
 * Passes every AMap location update unchanged to the fragment's onAMapLocationChanged, with no
 * filtering and no state beyond that fragment.
 */
package app.core.common.listener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import landavio.xm.landavio.base.MapBaseFragment;

/**
 * AMap's location updates, handed to the map page.
 */
public class AMapLocationCallback implements AMapLocationListener {
    private final MapBaseFragment fragment;

    public AMapLocationCallback(MapBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        fragment.onAMapLocationChanged(location);
    }
}
