package app.core.common.ui.listener;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.mine.MineSettingActivity;

/** Told by the notch helper how high the status bar is: lays MineSettingActivity's content out below a notch. */
public class MineSettingStatusBarListener implements StatusBarHelper.Callback {
    private final MineSettingActivity activity;

    public MineSettingStatusBarListener(MineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
