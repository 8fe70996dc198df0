/*
 * Passes a click on a ProgramSportActivity view to that activity's onViewClicked, which tells
 * clicks apart by the view it is given.
 */
package app.main.core.ui.sport.program;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity_ViewBinding;

/** Butterknife's click listener for ProgramSportActivity: calls the bound onViewClicked. */
public class HeartRateClickListener extends DebouncingOnClickListener {
    /**
     * The activity that receives every click forwarded by this listener.
     */
    public final ProgramSportActivity target;

    /**
     * Only the target is kept; the binding is accepted but not stored.
     */
    public HeartRateClickListener(ProgramSportActivity_ViewBinding binding, ProgramSportActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Butterknife's debounce lets a quick double tap through only once.
        target.onViewClicked(v);
    }
}
