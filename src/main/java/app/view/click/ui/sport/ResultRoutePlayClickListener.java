/*
 * Passes a click, once Butterknife's DebouncingOnClickListener lets it through, to the workout
 * result activity's onClick along with the clicked view.
 */
package app.view.click.ui.sport;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.sport.SportAResultRecordActivity;
import landavio.xm.landavio.ui.sport.SportAResultRecordActivity_ViewBinding;

/** Butterknife's click listener for SportAResultRecordActivity: calls the bound onClick. */
public class ResultRoutePlayClickListener extends DebouncingOnClickListener {
    public final SportAResultRecordActivity target;

    /**
     * Only the target is kept; the binding argument is accepted but not stored.
     */
    public ResultRoutePlayClickListener(SportAResultRecordActivity_ViewBinding binding, SportAResultRecordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
