/*
 * Forwards a debounced tap on the new-account screen to its onViewClicked with the tapped view.
 */
package app.common.core.ui.login;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.login_resister.AccountResiterActicity;
import landavio.xm.landavio.ui.login_resister.AccountResiterActicity_ViewBinding;

/** Butterknife's click listener for AccountResiterActicity: calls the bound onViewClicked. */
public class AccountBackClickListener extends DebouncingOnClickListener {
    public final AccountResiterActicity target;

    public AccountBackClickListener(AccountResiterActicity_ViewBinding binding, AccountResiterActicity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // AccountNextClickListener calls this same onViewClicked, so the passed view is what
        // separates its taps from this one's.
        target.onViewClicked(v);
    }
}
