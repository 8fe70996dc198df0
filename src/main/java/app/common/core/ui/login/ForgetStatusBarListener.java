package app.common.core.ui.login;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.login_resister.ForgetPasswordActivity;

/** Told by the notch library how high the status bar is: lays ForgetPasswordActivity's content out below a notch. */
public class ForgetStatusBarListener implements c.m.a.d.d_2 {
    private final ForgetPasswordActivity activity;

    public ForgetStatusBarListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
