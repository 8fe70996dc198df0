package app.core.base.ui.mine;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.mine.MineBindMobilePhoneActivity;

/** Told by the notch library how high the status bar is: lays MineBindMobilePhoneActivity's content out below a notch. */
public class BindPhoneStatusBarCallback implements c.m.a.d.d_2 {
    private final MineBindMobilePhoneActivity activity;

    public BindPhoneStatusBarCallback(MineBindMobilePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
