package app.core.common.listener;

import com.google.android.gms.maps.GoogleMap;

import landavio.xm.landavio.base.MapBaseFragment;

/**
 * Google Maps' "my location" button: the map follows the user again.
 */
public class MyLocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {
    private final MapBaseFragment fragment;

    public MyLocationButtonListener(MapBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        fragment.followLocation = true;
        return false;
    }
}
