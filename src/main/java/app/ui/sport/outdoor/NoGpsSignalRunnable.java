/*
 * Sets all three GPS signal dots of SportOutdoorFragment to the none drawable. It changes views,
 * so it has to be posted to the UI thread.
 */
package app.ui.sport.outdoor;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.outDoorSport.SportOutdoorFragment;

/** No GPS signal: all three signal points show none. */
public class NoGpsSignalRunnable implements Runnable {
    public final SportOutdoorFragment fragment;

    public NoGpsSignalRunnable(SportOutdoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.point1Layout.setBackgroundResource(R.drawable.gps_signal_point_none);
        fragment.point2Layout.setBackgroundResource(R.drawable.gps_signal_point_none);
        fragment.point3Layout.setBackgroundResource(R.drawable.gps_signal_point_none);
    }
}
