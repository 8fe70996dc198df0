package app.common.core.ui.training;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.training.HistoryDiseaseActivity;

/** Told by the notch helper how high the status bar is: lays HistoryDiseaseActivity's content out below a notch. */
public class HistoryLayoutCallback implements StatusBarHelper.Callback {
    private final HistoryDiseaseActivity activity;

    public HistoryLayoutCallback(HistoryDiseaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
