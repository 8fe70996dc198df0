package app.sport.core.ui.training;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.training.TodayPlanDetailActivity;

/** Told by the notch library how high the status bar is: lays TodayPlanDetailActivity's content out below a notch. */
public class StatusBarModeListener implements c.m.a.d.d_2 {
    private final TodayPlanDetailActivity activity;

    public StatusBarModeListener(TodayPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
