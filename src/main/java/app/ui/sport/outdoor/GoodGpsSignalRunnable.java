/*
 * Sets all three GPS signal dots of SportOutdoorFragment to the great drawable. It changes views,
 * so it has to be posted to the UI thread.
 */
package app.ui.sport.outdoor;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.outDoorSport.SportOutdoorFragment;

/** A good GPS signal: all three signal points show great. */
public class GoodGpsSignalRunnable implements Runnable {
    public final SportOutdoorFragment fragment;

    public GoodGpsSignalRunnable(SportOutdoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.point1Layout.setBackgroundResource(R.drawable.gps_signal_point_great);
        fragment.point2Layout.setBackgroundResource(R.drawable.gps_signal_point_great);
        fragment.point3Layout.setBackgroundResource(R.drawable.gps_signal_point_great);
    }
}
