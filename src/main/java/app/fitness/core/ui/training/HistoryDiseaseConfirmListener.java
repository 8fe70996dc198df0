/*
 * Forwards accepted clicks on HistoryDiseaseActivity's bound view to the activity's shared
 * onViewClicked handler.
 */
package app.fitness.core.ui.training;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.training.HistoryDiseaseActivity;
import landavio.xm.landavio.ui.training.HistoryDiseaseActivity_ViewBinding;

/** Butterknife's click listener for HistoryDiseaseActivity: calls the bound onViewClicked. */
public class HistoryDiseaseConfirmListener extends DebouncingOnClickListener {
    public final HistoryDiseaseActivity target;

    public HistoryDiseaseConfirmListener(HistoryDiseaseActivity_ViewBinding binding, HistoryDiseaseActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The same handler serves the activity's other bound views, so the View passed here is the
        // only thing that tells this click apart.
        target.onViewClicked(v);
    }
}
