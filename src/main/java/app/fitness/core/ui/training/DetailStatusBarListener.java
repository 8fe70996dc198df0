package app.fitness.core.ui.training;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;

/** Told by the notch helper how high the status bar is: lays MyTrainingPlanDetailActivity's content out below a notch. */
public class DetailStatusBarListener implements StatusBarHelper.Callback {
    private final MyTrainingPlanDetailActivity activity;

    public DetailStatusBarListener(MyTrainingPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
