package app.core.base.ui.mine;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.mine.MineBodyDataActivity;

/** Told by the notch library how high the status bar is: lays MineBodyDataActivity's content out below a notch. */
public class BodyDataStatusBarCallback implements c.m.a.d.d_2 {
    private final MineBodyDataActivity activity;

    public BodyDataStatusBarCallback(MineBodyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
