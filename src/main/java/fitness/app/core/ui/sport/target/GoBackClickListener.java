/*
 * Forwards debounced clicks to SportProgramActivity.onViewClicked, which takes no view, so every
 * view bound to this listener triggers the same action.
 */
package fitness.app.core.ui.sport.target;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.SportProgramActivity;
import landavio.xm.landavio.ui.sport.targetsSport.SportProgramActivity_ViewBinding;

/** Butterknife's click listener for SportProgramActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final SportProgramActivity target;

    /**
     * The binding argument is accepted but not stored; only the target activity is kept.
     */
    public GoBackClickListener(SportProgramActivity_ViewBinding binding, SportProgramActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
