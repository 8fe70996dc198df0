package app.shared.core.ui.sport;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.sport.SportAResultRecordActivity;

/** Told by the notch library how high the status bar is: lays the record out below a notch. */
public class ResultBarStyleListener implements c.m.a.d.d_2 {
    public final SportAResultRecordActivity activity;

    public ResultBarStyleListener(SportAResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
