package app.core.common.ui.sport.outdoor;

import android.location.GpsStatus;

import com.landavio.R;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;

/** The GPS's state: the signal points show great once it has a fix, none when it stops. */
public class GpsStatusHandler implements GpsStatus.Listener {
    public final SportGMapActivity activity;

    public GpsStatusHandler(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        int point = event == GpsStatus.GPS_EVENT_STOPPED ? R.drawable.gps_signal_point_none
                : event == GpsStatus.GPS_EVENT_FIRST_FIX ? R.drawable.gps_signal_point_great : 0;
        if (point != 0) {
            activity.point1.setBackgroundResource(point);
            activity.point2.setBackgroundResource(point);
            activity.point3.setBackgroundResource(point);
        }
    }
}
