package app.main.core.ui.login;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.login_resister.PrivacyActivity;

/** Told by the notch helper how high the status bar is: lays PrivacyActivity's content out below a notch. */
public class PrivacyStatusBarCallback implements StatusBarHelper.Callback {
    private final PrivacyActivity activity;

    public PrivacyStatusBarCallback(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
