package app.common.core.ui.login;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;

/** Told by the notch helper how high the status bar is: lays VerificationActivity's content out below a notch. */
public class VerificationStatusListener implements StatusBarHelper.Callback {
    private final VerificationActivity activity;

    public VerificationStatusListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
