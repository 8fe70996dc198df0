/*
 * Passes a click on a SettingPasswordActivity view to that activity's onViewClicked, so the
 * activity's own handler decides what the click does.
 */
package app.main.core.ui.login;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import landavio.xm.landavio.ui.login_resister.SettingPasswordActivity;
import landavio.xm.landavio.ui.login_resister.SettingPasswordActivity_ViewBinding;

/** Butterknife's click listener for SettingPasswordActivity: calls the bound onViewClicked. */
public class ShowPassword1Listener extends DebouncingOnClickListener {
    /**
     * The activity that receives every click forwarded by this listener.
     */
    public final SettingPasswordActivity target;

    /**
     * Only the target is kept; the binding is accepted but not stored.
     */
    public ShowPassword1Listener(SettingPasswordActivity_ViewBinding binding, SettingPasswordActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // DebouncingOnClickListener calls this only for a click that gets past its debounce, so
        // fast repeated taps run the handler once.
        target.onViewClicked(v);
    }
}
