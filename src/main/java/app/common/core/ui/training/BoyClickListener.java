/*
 * Sends a debounced tap on a customize-training view to the activity's shared onViewClicked
 * handler.
 */
package app.common.core.ui.training;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.training.CustomizeTrainingActivity;
import landavio.xm.landavio.ui.training.CustomizeTrainingActivity_ViewBinding;

/** Butterknife's click listener for CustomizeTrainingActivity: calls the bound onViewClicked. */
public class BoyClickListener extends DebouncingOnClickListener {
    public final CustomizeTrainingActivity target;

    public BoyClickListener(CustomizeTrainingActivity_ViewBinding binding, CustomizeTrainingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The debouncing base calls this for accepted clicks only; the view is passed on unchanged
        // so the activity knows which button it was.
        target.onViewClicked(v);
    }
}
