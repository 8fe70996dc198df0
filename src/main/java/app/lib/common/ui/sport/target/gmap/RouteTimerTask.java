package app.lib.common.ui.sport.target.gmap;

import androidx.lifecycle.Lifecycle;

import java.util.TimerTask;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity;

/** Watches the planning screen once the run is opened: when the run's screen covers it, the planning screen closes. */
public class RouteTimerTask extends TimerTask {
    public final GRoutePlanActivity activity;

    public RouteTimerTask(GRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            cancel();
            activity.runOnUiThread(activity::finish);
        }
    }
}
