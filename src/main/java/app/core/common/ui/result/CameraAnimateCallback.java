package app.core.common.ui.result;

import com.google.android.gms.maps.GoogleMap;
import landavio.xm.landavio.ui.sport.SportResultActivity;

/** The Google map has framed the route: the result is ready to share. */
public class CameraAnimateCallback implements GoogleMap.CancelableCallback {
    public final SportResultActivity activity;

    public CameraAnimateCallback(SportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.progress = 1;
    }

    @Override
    public void onCancel() {
        activity.progress = 1;
    }
}
