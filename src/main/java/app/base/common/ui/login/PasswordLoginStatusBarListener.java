package app.base.common.ui.login;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.login_resister.PasswordLoginActivity;

/** Told by the notch helper how high the status bar is: lays PasswordLoginActivity's content out below a notch. */
public class PasswordLoginStatusBarListener implements StatusBarHelper.Callback {
    private final PasswordLoginActivity activity;

    public PasswordLoginStatusBarListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
