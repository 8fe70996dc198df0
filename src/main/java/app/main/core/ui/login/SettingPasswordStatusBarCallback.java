package app.main.core.ui.login;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.login_resister.SettingPasswordActivity;

/** Told by the notch helper how high the status bar is: lays SettingPasswordActivity's content out below a notch. */
public class SettingPasswordStatusBarCallback implements StatusBarHelper.Callback {
    private final SettingPasswordActivity activity;

    public SettingPasswordStatusBarCallback(SettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
