/*
 * Shows a course's detail from the server reply. Replies that fail to parse, carry a code other
 * than 1 or have no data are dropped. Otherwise the detail goes to the view model, the step params
 * are kept on the activity, and the mount and time charts are shown and filled when there is more
 * than one step.
 */
package core.fitness.app.ui.course;

import android.view.View;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.course.bean.CourseDetailBean;
import landavio.xm.landavio.ui.course.CourseDetailActivity;

/** The course's detail: shown, with its speed and slope steps charted. */
public class CourseDetailCallback implements ResultCallback {
    public final CourseDetailActivity activity;

    public CourseDetailCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        CourseDetailBean bean = JSON.parseObject(body, CourseDetailBean.class, Feature.SupportNonPublicField);
        // Code 1 is the only success code accepted.
        if (bean == null || bean.getCode() != 1 || bean.getData() == null) {
            return;
        }
        activity.viewModel.postDetail(bean);
        activity.paramsList = bean.getData().getParams();
        // A single step or none leaves the chart sections as they were; with three steps both
        // sections are shown and charted.
        if (activity.paramsList != null && activity.paramsList.size() > 1) {
            activity.binding.llCourseMount.setVisibility(View.VISIBLE);
            activity.binding.llCourseTime.setVisibility(View.VISIBLE);
            activity.viewModel.populateCharts(activity.binding.lcCourseMount, activity.binding.lcCourseTime, activity.paramsList);
        }
    }

    /**
     * Failures are ignored, so the screen keeps whatever it showed.
     */
    @Override
    public void onFailure(String message) {
    }
}
