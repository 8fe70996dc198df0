/*
 * Passes each non-null SportData the fragment observes to its updateData. A null emission is
 * dropped, so the fragment keeps showing the last data it received.
 */
package app.core.common.ui.sport.indoor.fragment;

import androidx.lifecycle.Observer;

import app.sport.data.SportData;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceSpeedFragment;

/** The machine's data: the control page follows it. */
public class GraphDataObserver implements Observer<SportData> {
    public final IndoorDeviceSpeedFragment fragment;

    public GraphDataObserver(IndoorDeviceSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SportData data) {
        if (data != null) {
            fragment.updateData(data);
        }
    }
}
