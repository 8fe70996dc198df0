/*
 * Debounced click handler that forwards each click to the activity's onViewClicked; the binding
 * argument is not kept, only the target activity.
 */
package core.app.common.ui.index;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.index.DeviceInfoActivity;
import landavio.xm.landavio.ui.index.DeviceInfoActivity_ViewBinding;

/** Butterknife's click listener for DeviceInfoActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final DeviceInfoActivity target;

    public GoBackClickListener(DeviceInfoActivity_ViewBinding binding, DeviceInfoActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Takes no view argument, so the activity cannot tell which bound view was clicked.
        target.onViewClicked();
    }
}
