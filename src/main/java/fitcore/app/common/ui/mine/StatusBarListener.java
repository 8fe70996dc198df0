package fitcore.app.common.ui.mine;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.mine.MineAboutActivity;

/** Told by the notch helper how high the status bar is: lays MineAboutActivity's content out below a notch. */
public class StatusBarListener implements StatusBarHelper.Callback {
    private final MineAboutActivity activity;

    public StatusBarListener(MineAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
