/*
 * Passes a click on a MineBodyDataActivity view to its onViewClicked with the view itself, which
 * that method uses to choose the action; Butterknife's debouncing base ignores repeat clicks until
 * this one is handled.
 */
package app.core.base.ui.mine;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.mine.MineBodyDataActivity;
import landavio.xm.landavio.ui.mine.MineBodyDataActivity_ViewBinding;

/** Butterknife's click listener for MineBodyDataActivity: calls the bound onViewClicked. */
public class BodyHeightClickListener extends DebouncingOnClickListener {
    public final MineBodyDataActivity target;

    public BodyHeightClickListener(MineBodyDataActivity_ViewBinding binding, MineBodyDataActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
