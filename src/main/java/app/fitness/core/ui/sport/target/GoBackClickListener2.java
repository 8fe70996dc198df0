/*
 * Forwards clicks on a bound view to NaturalSceneryListActivity.onViewClicked.
 * DebouncingOnClickListener drops clicks that come right after one it has passed on.
 */
package app.fitness.core.ui.sport.target;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.NaturalSceneryListActivity;
import landavio.xm.landavio.ui.sport.targetsSport.NaturalSceneryListActivity_ViewBinding;

/** Butterknife's click listener for NaturalSceneryListActivity: calls the bound onViewClicked. */
public class GoBackClickListener2 extends DebouncingOnClickListener {
    public final NaturalSceneryListActivity target;

    public GoBackClickListener2(NaturalSceneryListActivity_ViewBinding binding, NaturalSceneryListActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // onViewClicked takes no view here, so every view bound to this listener leads to the same
        // action.
        target.onViewClicked();
    }
}
