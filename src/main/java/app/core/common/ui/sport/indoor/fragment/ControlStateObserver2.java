/*
 * Stores each page the observed LiveData emits in the fragment's indoorDataPage, null included;
 * ControlClickListener reads that field to carry the item back to page 0.
 */
package app.core.common.ui.sport.indoor.fragment;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.bean.IndoorDataPage;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceSpeedFragment;

/** The data page chosen, kept for the control page. */
public class ControlStateObserver2 implements Observer<IndoorDataPage> {
    public final IndoorDeviceSpeedFragment fragment;

    public ControlStateObserver2(IndoorDeviceSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(IndoorDataPage page) {
        fragment.indoorDataPage = page;
    }
}
