package app.core.common.ui.training;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.training.TrainingLevelActivity;

/** Told by the notch library how high the status bar is: lays TrainingLevelActivity's content out below a notch. */
public class TrainingLevelLayoutCallback implements c.m.a.d.d_2 {
    private final TrainingLevelActivity activity;

    public TrainingLevelLayoutCallback(TrainingLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
