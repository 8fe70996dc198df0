/*
 * Shows a course list tab: onCreateView inflates the layout and binds rvCourse, and loadCourses
 * sends a course-list request whose callback receives this fragment. The static getters and
 * setters give that callback access to the courses and adapter fields, so the list and adapter are
 * filled in from outside the fragment's own methods.
 */
package landavio.xm.landavio.ui.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavio.R;

import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.find.CourseListCallback;

import landavio.xm.landavio.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindCourseFragment extends Fragment {
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;

    /**
     * Starts as an empty list, so reads before the first response see no items; setCourses
     * replaces the reference rather than its contents.
     */
    public List<CourseItemBean.DataBean> courses = new ArrayList<>();
    /**
     * Null until setAdapter is called, since nothing in this class creates an adapter.
     */
    public CourseListAdapter adapter;

    // Accessors used by the course list request callback
    public static List getCourses(FindCourseFragment fragment) {
        return fragment.courses;
    }

    public static CourseListAdapter getAdapter(FindCourseFragment fragment) {
        return fragment.adapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View groupView = inflater.inflate(R.layout.find_course_fragment, container, false);
        ButterKnife.bind(this, groupView);
        return groupView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first, so each resume sends a new
        // request.
        loadCourses();
    }

    /**
     * Assigns and returns the same list, so a caller can store and use the value in one
     * expression.
     */
    public static List setCourses(FindCourseFragment fragment, List courses) {
        fragment.courses = courses;
        return courses;
    }

    public final void loadCourses() {
        Map<String, String> params = RequestParams.getUserParams();
        // Parameters come only from RequestParams.getUserParams(); this tab adds no keys of its
        // own.
        ApiClient.getCourseList(params, new ApiCallback(new CourseListCallback(FindCourseFragment.this)));
    }

    public static CourseListAdapter setAdapter(FindCourseFragment fragment, CourseListAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }
}
