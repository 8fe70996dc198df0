/*
 * Forwards debounced clicks to the fragment; the debouncing base class lets doClick run only for
 * clicks that do not follow another too quickly.
 */
package common.app.core.ui.sport.indoor;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment_ViewBinding;

/** Butterknife's click listener for IndoorSportDataFragment: calls the bound onViewClicked. */
public class ContinueClickListener extends DebouncingOnClickListener {
    /**
     * Fragment that receives the clicked view and decides from it which action to take.
     */
    public final IndoorSportDataFragment target;

    public ContinueClickListener(IndoorSportDataFragment_ViewBinding binding, IndoorSportDataFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
