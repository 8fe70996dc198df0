/*
 * Forwards a debounced tap on the verification-help screen to the activity's onViewClicked.
 */
package app.common.core.ui.login;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.login_resister.AboutVerificationHelpActivity;
import landavio.xm.landavio.ui.login_resister.AboutVerificationHelpActivity_ViewBinding;

/** Butterknife's click listener for AboutVerificationHelpActivity: calls the bound onViewClicked. */
public class AboutBackClickListener extends DebouncingOnClickListener {
    public final AboutVerificationHelpActivity target;

    public AboutBackClickListener(AboutVerificationHelpActivity_ViewBinding binding, AboutVerificationHelpActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // No view is passed on, so onViewClicked acts the same whatever view this listener is
        // bound to.
        target.onViewClicked();
    }
}
