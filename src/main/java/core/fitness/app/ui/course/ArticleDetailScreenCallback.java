package core.fitness.app.ui.course;

import app.common.core.util.StatusBarUtil;
import landavio.xm.landavio.ui.course.ArticleDetailActivity;

/** Told by the notch library how high the status bar is: lays the page out below a notch. */
public class ArticleDetailScreenCallback implements c.m.a.d.d_2 {
    public final ArticleDetailActivity activity;

    public ArticleDetailScreenCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.m.a.b.a_2 property) {
        StatusBarUtil.fitNotch(activity, property.d(), property.b());
    }
}
