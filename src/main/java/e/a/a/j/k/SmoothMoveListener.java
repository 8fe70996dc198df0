/*
 * Keeps the record screen's route offset in step with the moving marker.
 */
package e.a.a.j.k;

import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/** The marker running along the route. */
public class SmoothMoveListener implements MovingPointOverlay.MoveListener {
    public final SportResultRecordActivity activity;

    public SmoothMoveListener(SportResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void move(double distance) {
        // Each move callback stores the distance as a float, so routeOffset holds the latest value
        // reported, with the double's extra precision dropped.
        activity.routeOffset = (float) distance;
    }
}
