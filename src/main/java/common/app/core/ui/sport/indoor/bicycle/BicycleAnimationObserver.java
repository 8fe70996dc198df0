/*
 * Copies the current value of each new control item onto the item of the fragment's data page.
 */
package common.app.core.ui.sport.indoor.bicycle;

import androidx.lifecycle.Observer;

import com.xm.landavio.common.bean.ControlItem;
import landavio.xm.landavio.ui.sport.indoorSport.bicycle.BicycleAnimationFragment;

/** The control chosen: the chart of its kind shows its current value. */
public class BicycleAnimationObserver implements Observer<ControlItem> {
    public final BicycleAnimationFragment fragment;

    public BicycleAnimationObserver(BicycleAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ControlItem item) {
        // Nothing happens when the item is null, the page is not yet set or the page has no item;
        // that value is lost until the next change.
        if (item != null && fragment.indoorDataPage != null && fragment.indoorDataPage.getItem() != null) {
            // Only the current value is passed on; the rest of the control item is not used here.
            fragment.indoorDataPage.getItem().setValue(item.getCurrentValue());
        }
    }
}
