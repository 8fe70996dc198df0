/*
 * Forwards debounced clicks to SportDataActivity.onViewClicked together with the clicked view.
 */
package landavio.app.ui.mine;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.mine.SportDataActivity;
import landavio.xm.landavio.ui.mine.SportDataActivity_ViewBinding;

/** Butterknife's click listener for SportDataActivity: calls the bound onViewClicked. */
public class BackClickListener extends DebouncingOnClickListener {
    public final SportDataActivity target;

    /**
     * The binding argument is not stored; only the target is kept.
     */
    public BackClickListener(SportDataActivity_ViewBinding binding, SportDataActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The view is passed through, so one handler can branch on which bound view was pressed.
        target.onViewClicked(v);
    }
}
