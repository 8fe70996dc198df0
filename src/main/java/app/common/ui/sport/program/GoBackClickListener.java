/*
 * Click listener that CustomProgramSettingActivity's generated view binding attaches to a view;
 * its debouncing base class drops a repeat click that arrives before the previous one is
 * dispatched, and only then runs doClick.
 */
package app.common.ui.sport.program;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity_ViewBinding;

/** Butterknife's click listener for CustomProgramSettingActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final CustomProgramSettingActivity target;

    public GoBackClickListener(CustomProgramSettingActivity_ViewBinding binding, CustomProgramSettingActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed on as it came.
        target.onViewClicked(v);
    }
}
