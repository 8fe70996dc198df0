/*
 * Listener handed to the AMap MovingPointOverlay that moves a marker along the route on
 * SportAResultActivity; the overlay calls move with a distance value while the marker travels.
 */
package app.core.base.ui.sport;

import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import landavio.xm.landavio.ui.sport.SportAResultActivity;

/** The marker running along the route. */
public class MoveListener implements MovingPointOverlay.MoveListener {
    public final SportAResultActivity activity;

    public MoveListener(SportAResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void move(double distance) {
    }
}
