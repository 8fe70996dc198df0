/*
 * Closes the course detail page once the server confirms the removal.
 */
package core.fitness.app.ui.course;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import landavio.xm.landavio.ui.course.CourseDetailActivity;

/** The course is taken off the user's list: the detail closes. */
public class RemoveCourseCallback implements ResultCallback {
    public final CourseDetailActivity activity;

    public RemoveCourseCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject json = JSON.parseObject(body);
        // Only code 1 counts as success. Any other code, a body that does not parse, or a failure
        // leaves the page open with no message.
        if (json != null && json.getIntValue("code") == 1) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {
    }
}
