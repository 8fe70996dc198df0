/*
 * Passes a click, once Butterknife's DebouncingOnClickListener lets it through, to
 * MineFragment.onViewClicked with the clicked view.
 */
package base.app.common.ui.index;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.index.MineFragment;
import landavio.xm.landavio.ui.index.MineFragment_ViewBinding;

/** Butterknife's click listener for MineFragment: calls the bound onViewClicked. */
public class BodyDataClickListener extends DebouncingOnClickListener {
    public final MineFragment target;

    /**
     * Only the target is kept; the binding argument is accepted but not stored.
     */
    public BodyDataClickListener(MineFragment_ViewBinding binding, MineFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
