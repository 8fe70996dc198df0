package app.common.core.ui.mine;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.mine.MineFeedBackActivity;

/** Told by the notch library how high the status bar is: lays MineFeedBackActivity's content out below a notch. */
public class StatusBarCallback implements c.m.a.d.d_2 {
    private final MineFeedBackActivity activity;

    public StatusBarCallback(MineFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
