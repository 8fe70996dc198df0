/*
 * Copies each non-null Integer the fragment observes into its lastValue. A null leaves the
 * previous lastValue in place, so the last known value stays in force.
 */
package app.core.common.ui.sport.indoor.fragment;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceSpeedFragment;

/** The least value a control may step to. */
public class SportDataObserver implements Observer<Integer> {
    public final IndoorDeviceSpeedFragment fragment;

    public SportDataObserver(IndoorDeviceSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer value) {
        if (value != null) {
            fragment.lastValue = value;
        }
    }
}
