/*
 * Shows a course list in a fragment: onCreateView inflates fragment_course, binds rvCourse through
 * ButterKnife, then sends a list request whose response goes to an IndexCourseListener built on
 * this fragment and wrapped in an ApiCallback. The static accessors read and replace courseItems
 * and adapter from outside an instance. This class creates the list empty and never fills it or
 * sets the adapter itself.
 */
package landavio.xm.landavio.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavio.R;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import core.app.base.ui.course.IndexCourseListener;
import java.util.Collections;

import landavio.xm.landavio.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

/** 课程主页课程列表
 */
public class IndexCourseFragment extends Fragment {
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    /**
     * Starts as an empty list rather than null, so a read before any response sees zero items.
     */
    public List<CourseItemBean.DataBean> courseItems = new ArrayList<>();
    public CourseListAdapter adapter;

    public static List<CourseItemBean.DataBean> getCourseItems(IndexCourseFragment fragment) {
        return fragment.courseItems;
    }

    /**
     * Replaces the list reference instead of copying into it, and returns the same list so the
     * caller can keep using it.
     */
    public static List<CourseItemBean.DataBean> setCourseItems(IndexCourseFragment fragment, List<CourseItemBean.DataBean> courseItems) {
        fragment.courseItems = courseItems;
        return courseItems;
    }

    public static CourseListAdapter getAdapter(IndexCourseFragment fragment) {
        return fragment.adapter;
    }

    public static CourseListAdapter setAdapter(IndexCourseFragment fragment, CourseListAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binding comes before loadCourses so rvCourse is already set when the request starts.
        ButterKnife.bind(this, view);

        // Runs on each view creation, so a fragment whose view is recreated, for example after
        // returning from the back stack, fetches the list again.
        loadCourses();
        return view;
    }

    public final void loadCourses() {
        requestCourseList();
    }

    /**
     * 请求课程列表
     */
    public final void requestCourseList() {
        // The only parameter is type, fixed at "1000"; no lang or timeDiff is sent here, and the
        // singletonMap cannot be changed after creation.
        ApiClient.getCourseList(Collections.singletonMap("type", "1000"), new ApiCallback(new IndexCourseListener(this)));
    }

}
