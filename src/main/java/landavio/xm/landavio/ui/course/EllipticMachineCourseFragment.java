/*
 * Shows a list of courses fetched from the server. onCreateView inflates the course layout, binds
 * rvCourse with ButterKnife and immediately requests the course list with type "1". The response
 * goes to an EllipticCourseListCallback built with this fragment. Static accessors let code that
 * holds the fragment read and replace courseItems and courseAdapter.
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
import core.fitness.app.ui.course.EllipticCourseListCallback;
import app.prefs.RequestParams;

import landavio.xm.landavio.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程内容提供 , 需要从接口请求后设置
 */
public class EllipticMachineCourseFragment extends Fragment {
    /**
     * Injected by ButterKnife.bind in onCreateView and unset before then.
     */
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    /**
     * Not created here. It stays null until something assigns it, for example through
     * setCourseAdapter.
     */
    public CourseListAdapter courseAdapter;
    public List<CourseItemBean.DataBean> courseItems = new ArrayList<>();

    public static List getCourseItems(EllipticMachineCourseFragment fragment) {
        return fragment.courseItems;
    }

    public static CourseListAdapter getCourseAdapter(EllipticMachineCourseFragment fragment) {
        return fragment.courseAdapter;
    }

    public static List setCourseItems(EllipticMachineCourseFragment fragment, List courseItems) {
        fragment.courseItems = courseItems;
        return courseItems;
    }

    public static CourseListAdapter setCourseAdapter(EllipticMachineCourseFragment fragment, CourseListAdapter courseAdapter) {
        fragment.courseAdapter = courseAdapter;
        return courseAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binding comes before loadCourses, so rvCourse is already set when the request starts.
        ButterKnife.bind(this, view);
        loadCourses();
        return view;
    }

    public final void loadCourses() {
        // 初始化列表项
        requestCourses();
    }

    public final void requestCourses() {
        // The request carries type "1", and its result is handled by EllipticCourseListCallback
        // wrapped in an ApiCallback.
        ApiClient.getCourseList(RequestParams.getOptionalParams("type", "1"), new ApiCallback(new EllipticCourseListCallback(this)));
    }
}
