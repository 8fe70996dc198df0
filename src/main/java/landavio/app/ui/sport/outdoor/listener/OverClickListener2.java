/*
 * Forwards debounced clicks to SportGMapActivity.onViewClicked with the clicked view; the handler
 * decides the action.
 */
package landavio.app.ui.sport.outdoor.listener;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity_ViewBinding;

/** Butterknife's click listener for SportGMapActivity: calls the bound onViewClicked. */
public class OverClickListener2 extends DebouncingOnClickListener {
    public final SportGMapActivity target;

    /**
     * Only the target is stored; the binding argument is discarded.
     */
    public OverClickListener2(SportGMapActivity_ViewBinding binding, SportGMapActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Behaviour comes entirely from onViewClicked and the view it receives.
        target.onViewClicked(v);
    }
}
