package core.fitness.app.ui.course;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.course.AllCourseActivity;

/** Told by the notch library how high the status bar is: lays the pages out below a notch. */
public class AllCourseScreenCallback implements c.m.a.d.d_2 {
    public final AllCourseActivity activity;

    public AllCourseScreenCallback(AllCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
