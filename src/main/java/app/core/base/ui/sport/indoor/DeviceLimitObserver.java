package app.core.base.ui.sport.indoor;

import androidx.lifecycle.Observer;

import app.sport.data.SportData;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportControlFragment;

/** The machine's state: its speed or resistance range is read again. */
public class DeviceLimitObserver implements Observer<SportData> {
    public final IndoorSportControlFragment fragment;

    public DeviceLimitObserver(IndoorSportControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SportData data) {
        fragment.updateLimits();
    }
}
