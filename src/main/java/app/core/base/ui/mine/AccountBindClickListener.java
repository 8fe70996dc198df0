/*
 * Click listener set by MineAccountAndSecurityActivity's generated view binding; its debouncing
 * base class ignores a repeat click that comes before the previous one is dispatched, and only
 * then calls doClick.
 */
package app.core.base.ui.mine;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.mine.MineAccountAndSecurityActivity;
import landavio.xm.landavio.ui.mine.MineAccountAndSecurityActivity_ViewBinding;

/** Butterknife's click listener for MineAccountAndSecurityActivity: calls the bound onViewClicked. */
public class AccountBindClickListener extends DebouncingOnClickListener {
    public final MineAccountAndSecurityActivity target;

    public AccountBindClickListener(MineAccountAndSecurityActivity_ViewBinding binding, MineAccountAndSecurityActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed on as it came.
        target.onViewClicked(v);
    }
}
