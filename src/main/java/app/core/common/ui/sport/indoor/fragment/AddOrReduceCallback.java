/*
 * Shows each value the control item reports while + or - is held in the fragment's tvCurrentValue.
 */
package app.core.common.ui.sport.indoor.fragment;

import com.xm.landavio.common.bean.ControlItem;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceSpeedFragment;

/** While + or - is held: the value stepped to is shown. */
public class AddOrReduceCallback implements ControlItem.ItemDataChanged {
    public final IndoorDeviceSpeedFragment fragment;

    public AddOrReduceCallback(IndoorDeviceSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void change(String value) {
        // Posted to the view so the text is set on the UI thread, whichever thread calls change.
        fragment.binding.tvCurrentValue.post(() -> fragment.binding.tvCurrentValue.setText(value));
    }
}
