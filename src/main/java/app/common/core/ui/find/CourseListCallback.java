/*
 * Fills the find page's course list from the server's reply. The JSON is parsed into a
 * CourseItemBean, the list is stored on the fragment, and a vertical RecyclerView gets a
 * CourseListAdapter over that list. The adapter's click handler opens CourseDetailActivity for the
 * tapped course.
 */
package app.common.core.ui.find;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.find.bean.CourseItemBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.CourseListAdapter;
import landavio.xm.landavio.ui.course.CourseDetailActivity;
import landavio.xm.landavio.ui.find.FindCourseFragment;

/**
 * The courses: listed on the find page; a tapped course opens its detail.
 */
public class CourseListCallback implements ResultCallback {
    private final FindCourseFragment fragment;

    public CourseListCallback(FindCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        // SupportNonPublicField lets fastjson fill the bean's private fields directly.
        CourseItemBean bean = JSON.parseObject(body, CourseItemBean.class, Feature.SupportNonPublicField);
        // The reply can arrive after the fragment has detached. In that case getContext() is null
        // and nothing is built, as happens also for an empty parse or missing data.
        if (bean == null || bean.getData() == null || fragment.getContext() == null) {
            return;
        }
        // Stored before the adapter is made, since the adapter takes fragment.courses.
        FindCourseFragment.setCourses(fragment, bean.getData());
        LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment.rvCourse.setLayoutManager(manager);
        // The adapter that the fragment's static setAdapter returns is the one shown and given the
        // click handler.
        CourseListAdapter adapter = FindCourseFragment.setAdapter(fragment, new CourseListAdapter(fragment.courses));
        fragment.rvCourse.setAdapter(adapter);
        // The course is looked up in fragment.courses at tap time, and its id is sent as a String
        // extra under "cid".
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(fragment.getActivity(), CourseDetailActivity.class);
            intent.putExtra("cid", fragment.courses.get(position).getId() + "");
            fragment.startActivity(intent);
        });
    }
}
