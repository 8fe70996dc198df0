/*
 * Keeps the bicycle speed page's control item in step with device data. BicycleSpeedObserver
 * handles control item changes from the shared model, and each data update copies resistance and
 * slope into the current item and its text.
 */
package landavio.xm.landavio.ui.sport.indoorSport.bicycle;

import com.landavio.R;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import common.app.core.ui.sport.indoor.bicycle.BicycleSpeedObserver;

import com.xm.landavio.common.bean.ControlItem;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceSpeedFragment;

public class BicycleSpeedFragment extends IndoorDeviceSpeedFragment {
    @Override
    public void observeControl() {
        controlModel.getControlItemLiveData().observe(getViewLifecycleOwner(), new BicycleSpeedObserver(this));
    }

    @Override
    public void updateData(SportData sportData) {
        BicycleSportDataBean bicycleData = (BicycleSportDataBean) sportData;
        ControlItem controlItem = this.controlItem;
        // Updates are skipped while no control item is set or gesturePressed is true, so incoming
        // data leaves the shown value alone during that state.
        if (controlItem != null && !gesturePressed) {
            // With resistance 5 and slope 2, a resistance control shows 5 with sub value 2, and a
            // slope control shows 2 with sub value 5. Any other title changes nothing.
            if (controlItem.getTitle().equals(getString(R.string.resistance_control))) {
                this.controlItem.setCurrentValue("" + bicycleData.getResistance());
                this.controlItem.setSubValue("" + bicycleData.getSlope());

                binding.tvCurrentValue.setText(this.controlItem.getCurrentValue());
            } else if (this.controlItem.getTitle().equals(getString(R.string.slope_control))) {
                this.controlItem.setCurrentValue("" + sportData.getSlope());
                this.controlItem.setSubValue("" + bicycleData.getResistance());

                binding.tvCurrentValue.setText(this.controlItem.getCurrentValue());
            }
        }
    }
}
