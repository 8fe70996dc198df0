/*
 * Debounced click handler for a view of CustomProgramFragment; each click that gets through the
 * debounce calls the fragment's no-argument onViewClicked.
 */
package fitapp.base.main.ui.sport.program;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.program.CustomProgramFragment;
import landavio.xm.landavio.ui.sport.program.CustomProgramFragment_ViewBinding;

/** Butterknife's click listener for CustomProgramFragment: calls the bound onViewClicked. */
public class CreateProgramClickListener extends DebouncingOnClickListener {
    public final CustomProgramFragment target;

    /**
     * The view-binding argument is accepted but not stored; only the fragment is kept.
     */
    public CreateProgramClickListener(CustomProgramFragment_ViewBinding binding, CustomProgramFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}
