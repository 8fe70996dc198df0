package core.app.base.ui.course;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.course.MyCourseActivity;

/** Told by the notch library how high the status bar is: lays the list out below a notch. */
public class MyCourseActivityListener implements c.m.a.d.d_2 {
    public final MyCourseActivity activity;

    public MyCourseActivityListener(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
