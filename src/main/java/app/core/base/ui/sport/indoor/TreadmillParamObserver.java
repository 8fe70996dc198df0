/*
 * The delivered RunningSportDataBean is never read. Each emission, whatever it holds, only makes
 * the fragment run updateLimits.
 */
package app.core.base.ui.sport.indoor;

import androidx.lifecycle.Observer;

import com.xm.landavio.common.device.RunningSportDataBean;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportControlFragment;

/** The treadmill's figures: its speed range is read again. */
public class TreadmillParamObserver implements Observer<RunningSportDataBean> {
    public final IndoorSportControlFragment fragment;

    public TreadmillParamObserver(IndoorSportControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RunningSportDataBean data) {
        fragment.updateLimits();
    }
}
