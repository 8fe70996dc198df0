/*
 * Stores each new SportData value in IndoorSportControlFragment's deviceStatus field, replacing
 * the one before, so the field holds the last observed state.
 */
package app.core.base.ui.sport.indoor;

import androidx.lifecycle.Observer;

import app.sport.data.SportData;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportControlFragment;

/** The machine's state: kept by the control page. */
public class DeviceStatusObserver implements Observer<SportData> {
    public final IndoorSportControlFragment fragment;

    public DeviceStatusObserver(IndoorSportControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SportData data) {
        fragment.deviceStatus = data;
    }
}
