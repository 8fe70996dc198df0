/*
 * Passes a click on a ProgramDetailActivity view to that activity's onViewClicked, which tells
 * clicks apart by the view it is given.
 */
package app.main.core.ui.sport.program;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;
import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity_ViewBinding;

/** Butterknife's click listener for ProgramDetailActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    /**
     * The activity that receives every click forwarded by this listener.
     */
    public final ProgramDetailActivity target;

    /**
     * Only the target is kept; the binding is accepted but not stored.
     */
    public GoBackClickListener(ProgramDetailActivity_ViewBinding binding, ProgramDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Butterknife's debounce lets a quick double tap through only once.
        target.onViewClicked(v);
    }
}
