/*
 * Click listener that MineBindMobilePhoneActivity's generated view binding attaches; the
 * debouncing base class drops a repeat click that arrives before the previous one is dispatched,
 * then runs doClick.
 */
package app.core.base.ui.mine;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.mine.MineBindMobilePhoneActivity;
import landavio.xm.landavio.ui.mine.MineBindMobilePhoneActivity_ViewBinding;

/** Butterknife's click listener for MineBindMobilePhoneActivity: calls the bound onViewClicked. */
public class BindPhoneBackClickListener extends DebouncingOnClickListener {
    public final MineBindMobilePhoneActivity target;

    public BindPhoneBackClickListener(MineBindMobilePhoneActivity_ViewBinding binding, MineBindMobilePhoneActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed on as it came.
        target.onViewClicked(v);
    }
}
