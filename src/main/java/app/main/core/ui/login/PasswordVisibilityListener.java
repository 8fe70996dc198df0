/*
 * Forwards accepted clicks on PasswordLoginActivity's bound view to the activity's shared
 * onViewClicked.
 */
package app.main.core.ui.login;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.login_resister.PasswordLoginActivity;
import landavio.xm.landavio.ui.login_resister.PasswordLoginActivity_ViewBinding;

/** Butterknife's click listener for PasswordLoginActivity: calls the bound onViewClicked. */
public class PasswordVisibilityListener extends DebouncingOnClickListener {
    public final PasswordLoginActivity target;

    public PasswordVisibilityListener(PasswordLoginActivity_ViewBinding binding, PasswordLoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Runs only after Butterknife's debounce check passes, so a rapid second tap does not call
        // onViewClicked again.
        target.onViewClicked(v);
    }
}
