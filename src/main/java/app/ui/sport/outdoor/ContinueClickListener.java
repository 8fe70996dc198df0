/*
 * Passes each debounced click on to SportMap1Activity.onViewClicked with the clicked view. The
 * activity's single handler chooses the action for this button by comparing views.
 */
package app.ui.sport.outdoor;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;
import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity_ViewBinding;

/** Butterknife's click listener for SportMap1Activity: calls the bound onViewClicked. */
public class ContinueClickListener extends DebouncingOnClickListener {
    public final SportMap1Activity target;

    public ContinueClickListener(SportMap1Activity_ViewBinding binding, SportMap1Activity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
