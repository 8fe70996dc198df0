package app.common.core.ui.login;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.login_resister.AboutVerificationHelpActivity;

/** Told by the notch library how high the status bar is: lays AboutVerificationHelpActivity's content out below a notch. */
public class AboutStatusBarListener implements c.m.a.d.d_2 {
    private final AboutVerificationHelpActivity activity;

    public AboutStatusBarListener(AboutVerificationHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
