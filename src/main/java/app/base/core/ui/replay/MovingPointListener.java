package app.base.core.ui.replay;

import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;

/** The runner moves along the AMap route: the line follows it, and at the end the recording stops. */
public class MovingPointListener implements MovingPointOverlay.MoveListener {
    public final ReplaySportRecordActivity activity;

    public MovingPointListener(ReplaySportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void move(double distance) {
        activity.runOnUiThread(() -> {
            activity.amapRouteOptions.add(activity.movingPointOverlay.getPosition());
            activity.amapRoute = activity.aMap.addPolyline(activity.amapRouteOptions);
            if (distance <= 0 && activity.recording) {
                activity.recording = false;
                activity.sendStopRecord();
            }
        });
    }
}
