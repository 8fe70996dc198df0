/*
 * Sends a debounced tap on a view of the device-choosing screen to the activity's shared
 * onViewClicked handler.
 */
package app.common.core.ui.training;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity_ViewBinding;

/** Butterknife's click listener for ChooseTrainingDeviceActivity: calls the bound onViewClicked. */
public class AllClickListener extends DebouncingOnClickListener {
    public final ChooseTrainingDeviceActivity target;

    public AllClickListener(ChooseTrainingDeviceActivity_ViewBinding binding, ChooseTrainingDeviceActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Reached only for clicks that get past the debounce; the view is handed on so the one
        // handler can tell the buttons apart.
        target.onViewClicked(v);
    }
}
