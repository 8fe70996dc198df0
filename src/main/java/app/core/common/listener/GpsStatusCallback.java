package app.core.common.listener;

import android.location.GpsStatus;

import landavio.xm.landavio.base.MapBaseFragment;

/**
 * The GPS's state: once it has its first fix, the map page stops waiting for a position.
 */
public class GpsStatusCallback implements GpsStatus.Listener {
    private final MapBaseFragment fragment;

    public GpsStatusCallback(MapBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
            MapBaseFragment.setLocating(fragment, false);
        }
    }
}
