/*
 * Resets the record screen's route offset to zero when the map's camera animation ends, whether it
 * finishes or is cancelled.
 */
package e.a.a.j.k;

import com.google.android.gms.maps.GoogleMap;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/** The Google map has framed the route. */
public class CameraAnimateCallback implements GoogleMap.CancelableCallback {
    public final SportResultRecordActivity activity;

    public CameraAnimateCallback(SportResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.routeOffset = 0;
    }

    /**
     * Cancelling also resets, so a stopped animation leaves the same offset as a finished one.
     */
    @Override
    public void onCancel() {
        activity.routeOffset = 0;
    }
}
