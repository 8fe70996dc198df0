/*
 * Fills TreadmillCourseFragment's course list from a server reply and sends taps to the course
 * detail screen. onSuccess refills the fragment's courseItems in place, then gives the
 * RecyclerView a new layout manager and a new CourseListAdapter over that same list. A failure
 * changes nothing.
 */
package app.fitness.core.ui.course;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.find.bean.CourseItemBean;
import landavio.xm.landavio.adapter.CourseListAdapter;
import landavio.xm.landavio.ui.course.CourseDetailActivity;
import landavio.xm.landavio.ui.course.TreadmillCourseFragment;

/** The course list of the page: listed, a tap opens the course. */
public class CourseDataCallback implements ResultCallback {
    public final TreadmillCourseFragment fragment;

    public CourseDataCallback(TreadmillCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        CourseItemBean bean = JSON.parseObject(body, CourseItemBean.class, Feature.SupportNonPublicField);
        // getContext() is null while the fragment is not attached; the reply is then dropped
        // instead of building views without a context.
        if (bean == null || bean.getData() == null || fragment.getContext() == null) {
            return;
        }
        // Clearing and refilling keeps the same list object, which the adapter reads and the click
        // handler indexes.
        fragment.courseItems.clear();
        fragment.courseItems.addAll(bean.getData());
        fragment.rvCourse.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.courseAdapter = new CourseListAdapter(fragment.courseItems);
        fragment.rvCourse.setAdapter(fragment.courseAdapter);
        fragment.courseAdapter.setOnItemClickListener(position -> {
            // The tap reads the list at click time. The title and id are stored through
            // ResultModeBeanDao before the detail screen opens, and the id goes in as the string
            // extra named cid.
            CourseItemBean.DataBean item = fragment.courseItems.get(position);
            String cid = String.valueOf(item.getId());
            ResultModeBeanDao.setResultTitleAndId(fragment.getContext(), item.getTitle(), cid);
            Intent intent = new Intent(fragment.getContext(), CourseDetailActivity.class);
            intent.putExtra("cid", cid);
            fragment.startActivity(intent);
        });
    }

    @Override
    public void onFailure(String message) {
    }
}
