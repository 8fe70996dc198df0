/*
 * Forwards a debounced tap on the login screen to its shared onViewClicked with the view.
 */
package app.common.core.ui.login;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.login_resister.LoginActivity;
import landavio.xm.landavio.ui.login_resister.LoginActivity_ViewBinding;

/** Butterknife's click listener for LoginActivity: calls the bound onViewClicked. */
public class PrivacyPolicyClickListener extends DebouncingOnClickListener {
    public final LoginActivity target;

    public PrivacyPolicyClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The other login-screen listeners call this same method, so v is what marks this tap.
        target.onViewClicked(v);
    }
}
