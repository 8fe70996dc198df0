/*
 * Forwards clicks to MapRunActivity.onViewClicked, after Butterknife's debouncing base filters out
 * rapid repeat taps. The constructor ignores its binding argument.
 */
package landavio.xm.landavio.ui.sport.targetsSport.mapProgram;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/** Butterknife's click listener for MapRunActivity: calls the bound onViewClicked. */
public class ContinueClickListener extends DebouncingOnClickListener {
    public final MapRunActivity target;

    public ContinueClickListener(MapRunActivity_ViewBinding binding, MapRunActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
