package fitcore.app.common.ui.mine;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.mine.MineAccountAndSecurityActivity;

/** Told by the notch helper how high the status bar is: lays MineAccountAndSecurityActivity's content out below a notch. */
public class SecurityStatusBarListener implements StatusBarHelper.Callback {
    private final MineAccountAndSecurityActivity activity;

    public SecurityStatusBarListener(MineAccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
