/*
 * Treadmill version of the speed panel. It observes the shared control item and, in updateData,
 * shows the device's current speed or slope for it. Static methods assign controlItem or return
 * the binding of a given instance.
 */
package landavio.xm.landavio.ui.sport.indoorSport.tread;

import com.landavio.R;
import com.xm.landavio.databinding.FragmentIndoorDeviceSpeedBinding;

import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.core.common.ui.sport.indoor.tread.ControlItemObserver;

import com.xm.landavio.common.bean.ControlItem;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceSpeedFragment;

public class TreadSpeedFragment extends IndoorDeviceSpeedFragment {

    /**
     * Returns the item it assigned.
     */
    public static ControlItem setControlItem(TreadSpeedFragment fragment, ControlItem item) {
        fragment.controlItem = item;
        return item;
    }

    public static FragmentIndoorDeviceSpeedBinding viewsOf(TreadSpeedFragment fragment) {
        return fragment.binding;
    }

    public static FragmentIndoorDeviceSpeedBinding layoutOf(TreadSpeedFragment fragment) {
        return fragment.binding;
    }

    public static FragmentIndoorDeviceSpeedBinding bindingFor(TreadSpeedFragment fragment) {
        return fragment.binding;
    }

    public static FragmentIndoorDeviceSpeedBinding viewsFor(TreadSpeedFragment fragment) {
        return fragment.binding;
    }

    public static FragmentIndoorDeviceSpeedBinding layoutFor(TreadSpeedFragment fragment) {
        return fragment.binding;
    }

    public static FragmentIndoorDeviceSpeedBinding bindingOf(TreadSpeedFragment fragment) {
        return fragment.binding;
    }


    @Override
    public void observeControl() {
        // Observed with the view as owner, so the observer goes with the view.
        this.controlModel.getControlItemLiveData().observe(getViewLifecycleOwner(), new ControlItemObserver(this));
    }


    @Override
    public void updateData(SportData data) {
        SportData record = (RunningSportDataBean) data;
        // Skips updates while no control item is set or while an add/reduce button is held, so the
        // device value does not overwrite what the user is adjusting.
        if (controlItem != null && !gesturePressed) {
            // The item's title decides the source: speed_control uses the speed string and
            // slope_control the slope as text. Any other title leaves the shown value unchanged.
            if (controlItem.getTitle().equals(getString(R.string.speed_control))) {
                controlItem.setCurrentValue(record.getSpeedStr());
                binding.tvCurrentValue.setText(controlItem.getCurrentValue());
            } else if (controlItem.getTitle().equals(getString(R.string.slope_control))) {
                controlItem.setCurrentValue("" + record.getSlope());
                binding.tvCurrentValue.setText(controlItem.getCurrentValue());
            }
        }
    }
}
