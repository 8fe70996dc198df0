/*
 * Applies each heart-wave settings value that the LiveData emits to the fragment's wvHeartRate
 * view.
 */
package app.main.core.ui.sport.indoor;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.bean.WaveDeviceData;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** The heart wave's settings: applied to the wave. */
public class OverviewObserver implements Observer<WaveDeviceData> {
    public final IndoorSportDataFragment fragment;

    public OverviewObserver(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(WaveDeviceData data) {
        // Each emission copies all four properties, so the wave always takes on the full set from
        // the latest WaveDeviceData.
        fragment.wvHeartRate.setDuration(data.getDuration());
        fragment.wvHeartRate.setStyle(data.getStyle());
        fragment.wvHeartRate.setColor(data.getColor());
        fragment.wvHeartRate.setInterpolator(data.getInterpolator());
    }
}
