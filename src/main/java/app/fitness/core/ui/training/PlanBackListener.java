/*
 * Passes a debounced click on MyTrainPlanActivity's bound view to the activity's onViewClicked.
 */
package app.fitness.core.ui.training;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity_ViewBinding;

/** Butterknife's click listener for MyTrainPlanActivity: calls the bound onViewClicked. */
public class PlanBackListener extends DebouncingOnClickListener {
    public final MyTrainPlanActivity target;

    public PlanBackListener(MyTrainPlanActivity_ViewBinding binding, MyTrainPlanActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Runs only after Butterknife's debounce check passes, so quick repeat taps reach
        // onViewClicked once.
        target.onViewClicked(v);
    }
}
