package app.common.core.ui.training;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.training.CustomizeTrainingActivity;

/** Told by the notch helper how high the status bar is: lays CustomizeTrainingActivity's content out below a notch. */
public class CustomizeLayoutCallback implements StatusBarHelper.Callback {
    private final CustomizeTrainingActivity activity;

    public CustomizeLayoutCallback(CustomizeTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
