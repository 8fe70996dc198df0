package fitness.app.core.ui.sport.target;

import androidx.lifecycle.Observer;

import app.core.common.util.AppConstants;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

/** The machine's state, which the goal pages check before a workout starts. */
public class DeviceStateObserver implements Observer<Integer> {
    public final SetTargetActivity activity;

    public DeviceStateObserver(SetTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer state) {
        AppConstants.deviceStatus = state;
    }
}
