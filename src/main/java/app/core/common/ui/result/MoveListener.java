package app.core.common.ui.result;

import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import landavio.xm.landavio.ui.sport.SportResultActivity;

/** The marker running along the route: when it has arrived it stays at the end. */
public class MoveListener implements MovingPointOverlay.MoveListener {
    public final SportResultActivity activity;

    public MoveListener(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void move(double distance) {
        activity.progress = (float) distance;
    }
}
