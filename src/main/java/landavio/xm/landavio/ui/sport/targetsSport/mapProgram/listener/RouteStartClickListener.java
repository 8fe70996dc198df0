/*
 * Hands debounced clicks to RoutePlanActivity.onViewClicked, which switches on the view's id. For
 * ll_route_start it sets isStartSelection and opens the search panel, so the next map tap replaces
 * the start point. Only the target is stored.
 */
package landavio.xm.landavio.ui.sport.targetsSport.mapProgram.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.RoutePlanActivity;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.RoutePlanActivity_ViewBinding;

/** Butterknife's click listener for RoutePlanActivity: calls the bound onViewClicked. */
public class RouteStartClickListener extends DebouncingOnClickListener {
    public final RoutePlanActivity target;

    public RouteStartClickListener(RoutePlanActivity_ViewBinding binding, RoutePlanActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
