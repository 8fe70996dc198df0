/*
 * Passes a debounced click from a MapModeActivity view to the activity's onClick together with the
 * clicked view; Butterknife's base class calls doClick only for the clicks it lets through.
 */
package app.common.core.ui.map;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.map.MapModeActivity;
import landavio.xm.landavio.ui.map.MapModeActivity_ViewBinding;

/** Butterknife's click listener for MapModeActivity: calls the bound onClick. */
public class CreateRouteClickListener extends DebouncingOnClickListener {
    public final MapModeActivity target;

    public CreateRouteClickListener(MapModeActivity_ViewBinding binding, MapModeActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
