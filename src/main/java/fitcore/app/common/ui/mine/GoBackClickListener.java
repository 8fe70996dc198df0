/*
 * Debounced click handler for a view of MineAboutActivity; each click that passes the debounce
 * goes to the activity's shared onViewClicked.
 */
package fitcore.app.common.ui.mine;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.mine.MineAboutActivity;
import landavio.xm.landavio.ui.mine.MineAboutActivity_ViewBinding;

/** Butterknife's click listener for MineAboutActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final MineAboutActivity target;

    public GoBackClickListener(MineAboutActivity_ViewBinding binding, MineAboutActivity target) {
        // Only the activity is kept; the view-binding argument is dropped.
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The view argument tells the shared handler which control fired.
        target.onViewClicked(v);
    }
}
