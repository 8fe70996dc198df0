package app.fitness.core.ui.training;

import app.common.core.util.StatusBarUtil;
import app.core.base.util.StatusBarHelper;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity;

/** Told by the notch helper how high the status bar is: lays MyTrainPlanActivity's content out below a notch. */
public class MyTrainPlanStatusBarListener implements StatusBarHelper.Callback {
    private final MyTrainPlanActivity activity;

    public MyTrainPlanStatusBarListener(MyTrainPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(StatusBarHelper.Status status) {
        StatusBarUtil.fitNotch(activity, status.hasStatusBar(), status.getStatusBarHeight());
    }
}
