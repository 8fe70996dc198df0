/*
 * Runs once the AMap camera's turn animation ends: it sets up the moving marker and starts it
 * sliding along the route.
 */
package app.base.core.ui.replay;

import com.amap.api.maps.AMap;
import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;

/** The AMap camera has turned: the runner starts along the route. */
public class BearingAnimateCallback implements AMap.CancelableCallback {
    public final ReplaySportRecordActivity activity;

    public BearingAnimateCallback(ReplaySportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // initMovingPoint runs first so that movingPointOverlay is ready before it is started.
        activity.initMovingPoint();
        activity.movingPointOverlay.startSmoothMove();
    }

    /**
     * A cancelled turn starts nothing, so the marker stays put.
     */
    @Override
    public void onCancel() {
    }
}
