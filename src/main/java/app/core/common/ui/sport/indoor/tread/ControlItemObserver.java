/*
 * Fills the speed page from each non-null ControlItem the fragment observes. The item is stored in
 * the fragment, then its title, its four preset values and its current value are written to the
 * binding's views. A null item leaves the fragment and the views unchanged.
 */
package app.core.common.ui.sport.indoor.tread;

import androidx.lifecycle.Observer;

import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.databinding.FragmentIndoorDeviceSpeedBinding;
import landavio.xm.landavio.ui.sport.indoorSport.tread.TreadSpeedFragment;

/** The control on the speed page: its title, its four values and the current value. */
public class ControlItemObserver implements Observer<ControlItem> {
    public final TreadSpeedFragment fragment;

    public ControlItemObserver(TreadSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ControlItem item) {
        if (item == null) {
            return;
        }
        // The item is stored before any view is filled.
        TreadSpeedFragment.setControlItem(fragment, item);
        FragmentIndoorDeviceSpeedBinding binding = TreadSpeedFragment.viewsOf(fragment);
        binding.tvTitle.setText(item.getTitle());
        // Values 1 to 4 go to buttons btnValue1 to btnValue4 in that order.
        binding.btnValue1.setText(item.getControlValue(1));
        binding.btnValue2.setText(item.getControlValue(2));
        binding.btnValue3.setText(item.getControlValue(3));
        binding.btnValue4.setText(item.getControlValue(4));
        binding.tvCurrentValue.setText(item.getCurrentValue());
    }
}
