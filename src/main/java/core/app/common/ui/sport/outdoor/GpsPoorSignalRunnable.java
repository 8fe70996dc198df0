/*
 * Runnable that shows a weak signal: the first point gets the poorly drawable and the other two
 * the none drawable; it must run on the UI thread.
 */
package core.app.common.ui.sport.outdoor;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;

/** A weak GPS signal: the first signal point shows poor. */
public class GpsPoorSignalRunnable implements Runnable {
    public final SportMap1Activity activity;

    public GpsPoorSignalRunnable(SportMap1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.point1.setBackgroundResource(R.drawable.gps_signal_point_poorly);
        // The second and third points are reset explicitly so a previous good signal does not
        // leave them lit.
        activity.point2.setBackgroundResource(R.drawable.gps_signal_point_none);
        activity.point3.setBackgroundResource(R.drawable.gps_signal_point_none);
    }
}
