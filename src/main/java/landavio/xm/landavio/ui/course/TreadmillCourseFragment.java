/*
 * Requests a course list when the fragment's view is created and shows it in a RecyclerView. The
 * request sends type "0", a language code and AppConstants.timeDiff through ApiClient. The
 * response goes to a CourseDataCallback, wrapped in ApiCallback and built with this fragment.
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

import app.prefs.PrefsHelper;
import app.core.common.util.AppConstants;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.fitness.core.ui.course.CourseDataCallback;

import landavio.xm.landavio.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class TreadmillCourseFragment extends Fragment {

    /**
     * Starts empty; the static setter can replace it with another list.
     */
    public List<CourseItemBean.DataBean> courseItems = new ArrayList<>();
    public CourseListAdapter courseAdapter;
    /**
     * Assigned by ButterKnife.bind in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;

    public static List getCourseItems(TreadmillCourseFragment fragment) {
        return fragment.courseItems;
    }

    public static CourseListAdapter getCourseAdapter(TreadmillCourseFragment fragment) {
        return fragment.courseAdapter;
    }

    /**
     * The static setters store the new list or adapter in the fragment and return it.
     */
    public static List setCourseItems(TreadmillCourseFragment fragment, List courseItems) {
        fragment.courseItems = courseItems;
        return courseItems;
    }

    public static CourseListAdapter setCourseAdapter(TreadmillCourseFragment fragment, CourseListAdapter courseAdapter) {
        fragment.courseAdapter = courseAdapter;
        return courseAdapter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mContextView = inflater.inflate(R.layout.fragment_course, container, false);
        // Binding must come before loadCourses so rvCourse is set when the response arrives.
        ButterKnife.bind(this, mContextView);

        loadCourses();

        return mContextView;
    }

    public final void loadCourses() {
        requestCourses();
    }

    public final void requestCourses() {
        Map<String, String> reqParam = new HashMap<>();
        reqParam.put("type", "0");
        String currentLanguage = PrefsHelper.getString("lang");
        // Only the exact value "en" selects English; any other stored language sends "cn".
        if (currentLanguage.equals("en")) { // 当前使用的是英文
            reqParam.put("lang", "en");
        } else {
            reqParam.put("lang", "cn");
        }
        // The time difference is sent with the request.
        reqParam.put("timeDiff", AppConstants.timeDiff);

        ApiClient.getCourseList(reqParam, new ApiCallback(new CourseDataCallback(this)));
    }

}
