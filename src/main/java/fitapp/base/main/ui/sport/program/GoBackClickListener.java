/*
 * Debounced click handler for a view of CustomProgramDetailActivity; each click that passes the
 * debounce goes to the activity's shared onViewClicked.
 */
package fitapp.base.main.ui.sport.program;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity_ViewBinding;

/** Butterknife's click listener for CustomProgramDetailActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final CustomProgramDetailActivity target;

    /**
     * The view-binding argument is not kept; only the activity is stored.
     */
    public GoBackClickListener(CustomProgramDetailActivity_ViewBinding binding, CustomProgramDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Several listeners call this same onViewClicked, so the clicked view is what tells them
        // apart.
        target.onViewClicked(v);
    }
}
