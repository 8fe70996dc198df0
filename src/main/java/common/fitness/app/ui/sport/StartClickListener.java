/*
 * Forwards a debounced click on a bound view of SportDeviceFragment to the fragment's
 * onViewClicked with that view, so the fragment decides by view what to do.
 */
package common.fitness.app.ui.sport;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.SportDeviceFragment;
import landavio.xm.landavio.ui.sport.SportDeviceFragment_ViewBinding;

/** Butterknife's click listener for SportDeviceFragment: calls the bound onViewClicked. */
public class StartClickListener extends DebouncingOnClickListener {
    public final SportDeviceFragment target;

    /**
     * The binding argument is not stored; only the fragment is kept.
     */
    public StartClickListener(SportDeviceFragment_ViewBinding binding, SportDeviceFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
