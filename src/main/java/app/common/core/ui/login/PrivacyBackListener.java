package app.common.core.ui.login;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.login_resister.UsePrivacyActivity;

/** Told by the notch helper how high the status bar is: lays UsePrivacyActivity's content out below a notch. */
public class PrivacyBackListener implements StatusBarHelper.Callback {
    private final UsePrivacyActivity activity;

    public PrivacyBackListener(UsePrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
