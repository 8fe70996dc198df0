/*
 * Shows a course list of one fixed type in a fragment. onCreateView inflates fragment_course,
 * binds rvCourse, then sends a list request with type, lang and timeDiff parameters. The response
 * is handed to a RowingCourseListListener wrapped in an ApiCallback. The static accessors read and
 * replace courseItems and adapter from outside an instance; nothing in this class fills them.
 * Unlike IndexCourseFragment, this request also carries language and timeDiff.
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
import core.app.base.ui.course.RowingCourseListListener;
import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;

import landavio.xm.landavio.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 划船机课程列表
 */
public class RowingMachineFragment extends Fragment {
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    /**
     * Starts as an empty list rather than null, so a read before any response sees zero items.
     */
    public List<CourseItemBean.DataBean> courseItems = new ArrayList<>();
    public CourseListAdapter adapter;

    public static List<CourseItemBean.DataBean> getCourseItems(RowingMachineFragment fragment) {
        return fragment.courseItems;
    }

    /**
     * Replaces the list reference instead of copying into it, and returns the same list.
     */
    public static List<CourseItemBean.DataBean> setCourseItems(RowingMachineFragment fragment, List<CourseItemBean.DataBean> courseItems) {
        fragment.courseItems = courseItems;
        return courseItems;
    }

    public static CourseListAdapter getAdapter(RowingMachineFragment fragment) {
        return fragment.adapter;
    }

    public static CourseListAdapter setAdapter(RowingMachineFragment fragment, CourseListAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binding before loadCourses means rvCourse is already set when the request is sent.
        ButterKnife.bind(this, view);

        // Runs on every view creation, so a recreated view triggers a fresh request.
        loadCourses();
        return view;
    }

    /**
     * Only delegates to requestCourseList; both are final, so subclasses cannot change how loading
     * starts.
     */
    public final void loadCourses() {
        requestCourseList();
    }

    /**
     * 请求划船机课程列表
     */
    public final void requestCourseList() {
        // type is fixed at "3" for this list. lang is sent as "cn" for any setting other than
        // "en", and timeDiff comes from the shared config.
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        if (PrefsHelper.getString("lang").equals("en")) {
            map.put("lang", "en");
        } else {
            map.put("lang", "cn");
        }
        map.put("timeDiff", AppConstants.timeDiff);

        // A fresh mutable map is built on each call; for a stored lang of "en" it holds type=3,
        // lang=en and the current timeDiff.
        ApiClient.getCourseList(map, new ApiCallback(new RowingCourseListListener(this)));
    }

}
