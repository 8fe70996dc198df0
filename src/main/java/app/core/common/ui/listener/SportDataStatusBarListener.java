package app.core.common.ui.listener;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.mine.SportDataActivity;

/** Told by the notch helper how high the status bar is: lays SportDataActivity's content out below a notch. */
public class SportDataStatusBarListener implements StatusBarHelper.Callback {
    private final SportDataActivity activity;

    public SportDataStatusBarListener(SportDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
