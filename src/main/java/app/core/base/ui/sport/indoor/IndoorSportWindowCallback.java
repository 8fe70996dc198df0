package app.core.base.ui.sport.indoor;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportActivity;

/** Told by the notch helper how high the status bar is: lays the indoor workout out below a notch. */
public class IndoorSportWindowCallback implements c.m.a.d.d_2 {
    public final IndoorSportActivity activity;

    public IndoorSportWindowCallback(IndoorSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
