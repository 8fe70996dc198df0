/*
 * Hands debounced clicks from GRoutePlanActivity's bound view to the activity's onClick, without
 * logic of its own.
 */
package app.lib.common.ui.sport.target.gmap;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity_ViewBinding;

/** Butterknife's click listener for GRoutePlanActivity: calls the bound onClick. */
public class StartButtonClickListener extends DebouncingOnClickListener {
    public final GRoutePlanActivity target;

    public StartButtonClickListener(GRoutePlanActivity_ViewBinding binding, GRoutePlanActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Butterknife calls this only once its debounce check passes, so rapid taps on any
        // debounced view call onClick just once.
        target.onClick(v);
    }
}
