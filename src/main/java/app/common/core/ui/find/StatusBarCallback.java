package app.common.core.ui.find;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.find.MoreArticleActivity;

/** Told by the notch library how high the status bar is: lays MoreArticleActivity's content out below a notch. */
public class StatusBarCallback implements c.m.a.d.d_2 {
    private final MoreArticleActivity activity;

    public StatusBarCallback(MoreArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
