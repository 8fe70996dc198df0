/*
 * Observes bike data for IndoorSportControlFragment: each new BicycleSportDataBean, whatever it
 * holds, makes the fragment run updateLimits.
 */
package app.core.base.ui.sport.indoor;

import androidx.lifecycle.Observer;

import com.xm.landavio.common.device.BicycleSportDataBean;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportControlFragment;

/** The bike's figures: its resistance range is read again. */
public class BikeParamObserver implements Observer<BicycleSportDataBean> {
    public final IndoorSportControlFragment fragment;

    public BikeParamObserver(IndoorSportControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BicycleSportDataBean data) {
        fragment.updateLimits();
    }
}
