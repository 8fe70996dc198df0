/*
 * Forwards accepted clicks on PhoneMailLoginActivity's bound view to the activity's onClick,
 * passing the View along.
 */
package app.main.core.ui.login;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.login_resister.PhoneMailLoginActivity;
import landavio.xm.landavio.ui.login_resister.PhoneMailLoginActivity_ViewBinding;

/** Butterknife's click listener for PhoneMailLoginActivity: calls the bound onClick. */
public class GetVerifyClickListener extends DebouncingOnClickListener {
    public final PhoneMailLoginActivity target;

    public GetVerifyClickListener(PhoneMailLoginActivity_ViewBinding binding, PhoneMailLoginActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // onClick also serves the activity's other bound views, so the View passed here tells
        // which one was tapped.
        target.onClick(v);
    }
}
