/*
 * Fills the speed page from each new control item: the item is stored on the fragment, then its
 * title, four control values and current value are put into the bound views.
 */
package common.app.core.ui.sport.indoor.bicycle;

import androidx.lifecycle.Observer;

import com.xm.landavio.common.bean.ControlItem;
import landavio.xm.landavio.ui.sport.indoorSport.bicycle.BicycleSpeedFragment;

/** The control on the speed page: its title, its four values and the current value. */
public class BicycleSpeedObserver implements Observer<ControlItem> {
    public final BicycleSpeedFragment fragment;

    public BicycleSpeedObserver(BicycleSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ControlItem item) {
        // A null item leaves both the stored item and the shown text unchanged.
        if (item == null) {
            return;
        }
        // The item is stored before the views are filled, so the fragment holds the same item the
        // screen shows.
        fragment.controlItem = item;
        fragment.binding.tvTitle.setText(item.getTitle());
        // Control values are read by slot number 1 to 4, one per button in order.
        fragment.binding.btnValue1.setText(item.getControlValue(1));
        fragment.binding.btnValue2.setText(item.getControlValue(2));
        fragment.binding.btnValue3.setText(item.getControlValue(3));
        fragment.binding.btnValue4.setText(item.getControlValue(4));
        fragment.binding.tvCurrentValue.setText(item.getCurrentValue());
    }
}
