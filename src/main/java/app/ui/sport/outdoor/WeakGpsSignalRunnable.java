/*
 * Shows a weak signal by setting the first GPS dot to the poor drawable and the other two to none.
 * It changes views, so it has to be posted to the UI thread.
 */
package app.ui.sport.outdoor;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.outDoorSport.SportOutdoorFragment;

/** A weak GPS signal: the first signal point shows poor. */
public class WeakGpsSignalRunnable implements Runnable {
    public final SportOutdoorFragment fragment;

    public WeakGpsSignalRunnable(SportOutdoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.point1Layout.setBackgroundResource(R.drawable.gps_signal_point_poorly);
        fragment.point2Layout.setBackgroundResource(R.drawable.gps_signal_point_none);
        fragment.point3Layout.setBackgroundResource(R.drawable.gps_signal_point_none);
    }
}
