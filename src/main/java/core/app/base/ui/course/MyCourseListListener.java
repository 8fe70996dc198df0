/*
 * Handles the reply listing the user's own courses in MyCourseActivity. The body is parsed with
 * fastjson into the activity's courseItems, the empty note or the list is shown, and a new adapter
 * opens a course on tap. A reply without data still runs the rest, so the empty note appears. A
 * failure changes nothing.
 */
package core.app.base.ui.course;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.landavio.R;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.course.bean.MyCourseBean;
import landavio.xm.landavio.adapter.MyCourseListAdapter;
import landavio.xm.landavio.ui.course.CourseDetailActivity;
import landavio.xm.landavio.ui.course.MyCourseActivity;

/** The user's courses: listed (or the empty note shown), a tap opens the course. */
public class MyCourseListListener implements ResultCallback {
    public final MyCourseActivity activity;

    public MyCourseListListener(MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        MyCourseBean bean = JSON.parseObject(body, MyCourseBean.class, Feature.SupportNonPublicField);
        // Cleared before the null check, so a reply that does not parse or has no data ends as an
        // empty list instead of keeping the old courses.
        activity.courseItems.clear();
        if (bean != null && bean.getData() != null) {
            activity.courseItems.addAll(bean.getData());
        }
        boolean empty = activity.courseItems.isEmpty();
        // Exactly one of the note and the list is visible: with 0 courses the note shows and the
        // list is gone.
        activity.llyNoCourse.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.rvCourse.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.rvCourse.setLayoutManager(new LinearLayoutManager(activity));
        activity.adapter = new MyCourseListAdapter(activity.courseItems);
        activity.rvCourse.setAdapter(activity.adapter);
        activity.adapter.setOnItemClickListener(position -> {
            MyCourseBean.DataBean item = activity.courseItems.get(position);
            String cid = "" + item.getId();
            // The result mode is stored as the course model type's number as text and the course
            // id, with a label joining the sport and course strings; "" + getTitle() turns a null
            // title into the text null.
            ResultModeBeanDao.setResultModeBean(activity, FitModelType.getType(FitModelType.Course) + "", cid,
                    activity.getString(R.string.k_sport) + activity.getString(R.string.k_course), "" + item.getTitle());
            Intent intent = new Intent(activity, CourseDetailActivity.class);
            // mineInto = 1 is sent only from this list; the index and rowing lists send just cid.
            intent.putExtra("mineInto", 1);
            intent.putExtra("cid", cid);
            activity.startActivity(intent);
        });
    }

    @Override
    public void onFailure(String message) {
    }
}
