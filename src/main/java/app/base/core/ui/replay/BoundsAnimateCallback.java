package app.base.core.ui.replay;

import com.amap.api.maps.AMap;
import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;

/** The AMap camera frames the whole route: its zoom is kept for the replay. */
public class BoundsAnimateCallback implements AMap.CancelableCallback {
    public final ReplaySportRecordActivity activity;

    public BoundsAnimateCallback(ReplaySportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.zoomLevel = activity.aMap.getCameraPosition().zoom;
    }

    @Override
    public void onCancel() {
    }
}
