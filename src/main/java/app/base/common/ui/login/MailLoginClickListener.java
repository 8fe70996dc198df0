/*
 * Passes a click on a login-screen view to the activity's shared onClick, which works out from the
 * view what to do; the binding argument is accepted but not kept.
 */
package app.base.common.ui.login;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.login_resister.LoginWayActivity;
import landavio.xm.landavio.ui.login_resister.LoginWayActivity_ViewBinding;

/** Butterknife's click listener for LoginWayActivity: calls the bound onClick. */
public class MailLoginClickListener extends DebouncingOnClickListener {
    public final LoginWayActivity target;

    public MailLoginClickListener(LoginWayActivity_ViewBinding binding, LoginWayActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Only clicks the debouncing base accepts get here.
        target.onClick(v);
    }
}
