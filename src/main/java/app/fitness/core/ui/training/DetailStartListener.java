/*
 * Hands each accepted click from its bound view to MyTrainingPlanDetailActivity.onViewClicked,
 * with no logic of its own.
 */
package app.fitness.core.ui.training;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;
import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity_ViewBinding;

/** Butterknife's click listener for MyTrainingPlanDetailActivity: calls the bound onViewClicked. */
public class DetailStartListener extends DebouncingOnClickListener {
    public final MyTrainingPlanDetailActivity target;

    public DetailStartListener(MyTrainingPlanDetailActivity_ViewBinding binding, MyTrainingPlanDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Butterknife calls doClick only after its debounce check passes, so a second quick tap on
        // any debounced view is dropped before it gets here.
        target.onViewClicked(v);
    }
}
