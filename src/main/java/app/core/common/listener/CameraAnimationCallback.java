package app.core.common.listener;

import com.google.android.gms.maps.GoogleMap;

import landavio.xm.landavio.base.MapBaseFragment;

/**
 * The camera has framed the whole route: the map stops following the user's position.
 */
public class CameraAnimationCallback implements GoogleMap.CancelableCallback {
    private final MapBaseFragment fragment;

    public CameraAnimationCallback(MapBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.followLocation = false;
    }

    @Override
    public void onCancel() {
    }
}
