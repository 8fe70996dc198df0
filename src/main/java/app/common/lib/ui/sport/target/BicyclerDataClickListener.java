/*
 * Sends a debounced tap on a view of the target-sport data fragment to the fragment's shared
 * onViewClicked handler.
 */
package app.common.lib.ui.sport.target;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment_ViewBinding;

/** Butterknife's click listener for TargetSportDataFragment: calls the bound onViewClicked. */
public class BicyclerDataClickListener extends DebouncingOnClickListener {
    public final TargetSportDataFragment target;

    public BicyclerDataClickListener(TargetSportDataFragment_ViewBinding binding, TargetSportDataFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Runs only for clicks the debouncing base lets through; passing the view lets the
        // fragment tell which button was hit.
        target.onViewClicked(v);
    }
}
