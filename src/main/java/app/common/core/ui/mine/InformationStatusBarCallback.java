package app.common.core.ui.mine;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.mine.MineInformationActivity;

/** Told by the notch library how high the status bar is: lays MineInformationActivity's content out below a notch. */
public class InformationStatusBarCallback implements c.m.a.d.d_2 {
    private final MineInformationActivity activity;

    public InformationStatusBarCallback(MineInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
