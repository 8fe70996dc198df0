/*
 * Fills CourseListActivity's course list from a server reply and sends taps to the course detail
 * screen. onSuccess refills courseList in place and sets a new layout manager and
 * CourseListAdapter on rvCourse. The Context passed in builds the layout manager, stores the
 * chosen course and starts the detail activity. A failure changes nothing.
 */
package app.fitness.core.ui.sport.targets;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.find.bean.CourseItemBean;
import landavio.xm.landavio.adapter.CourseListAdapter;
import landavio.xm.landavio.ui.course.CourseDetailActivity;
import landavio.xm.landavio.ui.sport.targetsSport.CourseListActivity;

/** The course list: listed, a tap opens the course. */
public class CourseListCallback implements ResultCallback {
    public final CourseListActivity activity;
    public final Context context;

    public CourseListCallback(CourseListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(String body) {
        CourseItemBean bean = JSON.parseObject(body, CourseItemBean.class, Feature.SupportNonPublicField);
        // A reply that does not parse, or one without data, returns before the list or views
        // change.
        if (bean == null || bean.getData() == null) {
            return;
        }
        // Refilling in place keeps the one list object that the adapter shows and the click
        // handler reads.
        activity.courseList.clear();
        activity.courseList.addAll(bean.getData());
        activity.rvCourse.setLayoutManager(new LinearLayoutManager(context));
        activity.adapter = new CourseListAdapter(activity.courseList);
        activity.rvCourse.setAdapter(activity.adapter);
        activity.adapter.setOnItemClickListener(position -> {
            // Read at click time. The id is turned into a string, stored with the title through
            // ResultModeBeanDao, and passed as the extra cid.
            CourseItemBean.DataBean item = activity.courseList.get(position);
            String cid = String.valueOf(item.getId());
            ResultModeBeanDao.setResultTitleAndId(context, item.getTitle(), cid);
            Intent intent = new Intent(context, CourseDetailActivity.class);
            intent.putExtra("cid", cid);
            context.startActivity(intent);
        });
    }

    @Override
    public void onFailure(String message) {
    }
}
