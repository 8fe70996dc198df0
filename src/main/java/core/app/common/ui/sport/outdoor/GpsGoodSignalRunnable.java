/*
 * Runnable that sets all three GPS signal points of the run screen to the great drawable; it
 * touches views, so it has to run on the UI thread.
 */
package core.app.common.ui.sport.outdoor;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;

/** A good GPS signal: all three signal points show great. */
public class GpsGoodSignalRunnable implements Runnable {
    public final SportMap1Activity activity;

    public GpsGoodSignalRunnable(SportMap1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // All three points are set each time, so the display never mixes in an earlier state.
        activity.point1.setBackgroundResource(R.drawable.gps_signal_point_great);
        activity.point2.setBackgroundResource(R.drawable.gps_signal_point_great);
        activity.point3.setBackgroundResource(R.drawable.gps_signal_point_great);
    }
}
