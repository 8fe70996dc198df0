/*
 * Forwards a debounced tap on the code screen to its onViewClicked with the tapped view.
 */
package app.common.core.ui.login;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;
import landavio.xm.landavio.ui.login_resister.VerificationActivity_ViewBinding;

/** Butterknife's click listener for VerificationActivity: calls the bound onViewClicked. */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final VerificationActivity target;

    public GoBackClickListener(VerificationActivity_ViewBinding binding, VerificationActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // This method is shared with the other code-screen listeners, so only v tells which view
        // was tapped.
        target.onViewClicked(v);
    }
}
