/*
 * Once the Google camera's zoom ends, or is cancelled, a timer starts. Every 50 ms it moves the
 * replay forward by moveStep along mapPath, turns that AMap point into a Google LatLng, extends
 * the drawn route and re-centres the camera. When the distance reaches the path's length, the
 * timer stops and recording ends.
 */
package app.base.core.ui.replay;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;

import java.util.Timer;
import java.util.TimerTask;

/** The Google camera has closed in: the route is drawn again step by step, the camera following, and at the end the recording stops. */
public class ZoomAnimateCallback implements GoogleMap.CancelableCallback {
    public final ReplaySportRecordActivity activity;

    public ZoomAnimateCallback(ReplaySportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.timer = new Timer();
        activity.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer threads must not touch the map, so each tick is posted to the UI thread.
                activity.runOnUiThread(() -> step());
            }
        }, 0, 50);
    }

    @Override
    public void onCancel() {
        // A cancelled zoom still starts the replay, from whatever zoom the camera reached.
        onFinish();
    }

    public void step() {
        // A tick that was already queued when the timer was cancelled finds timer null and does
        // nothing.
        if (activity.timer == null) {
            return;
        }
        // With moveStep 5 and a starting distance of 0, the tenth tick reads the point 50 along
        // the path.
        activity.lastDistance += activity.moveStep;
        com.amap.api.maps.model.LatLng point = activity.mapPath.getMapPoint(activity.lastDistance).getLatLng();
        // Only latitude and longitude carry over between the two libraries' LatLng types.
        LatLng next = new LatLng(point.latitude, point.longitude);
        activity.appendExtendPoint(next);
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(next));
        // The final step can overshoot the length; getMapPoint is still called with that distance
        // before the stop.
        if (activity.lastDistance >= activity.mapPath.getLength()) {
            activity.timer.cancel();
            activity.timer = null;
            activity.recording = false;
            activity.sendStopRecord();
        }
    }
}
