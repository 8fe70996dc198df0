/*
 * Passes each click that gets through the debounce to the activity's onViewClicked, along with the
 * clicked view; the binding argument is not kept.
 */
package app.sport.core.ui.training;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.training.TodayPlanDetailActivity;
import landavio.xm.landavio.ui.training.TodayPlanDetailActivity_ViewBinding;

/** Butterknife's click listener for TodayPlanDetailActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final TodayPlanDetailActivity target;

    public GoBackClickListener(TodayPlanDetailActivity_ViewBinding binding, TodayPlanDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The base class drops clicks that come too close together, so doClick is not called for
        // each tap.
        target.onViewClicked(v);
    }
}
