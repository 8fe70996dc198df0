/*
 * Lists courses for one equipment category, requested from the server with type "2". Each time the
 * view is created, the layout is inflated, rvCourse is bound and a new request is sent. The
 * response is handed to BicyclerCourseListCallback, which receives this fragment.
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
import core.fitness.app.ui.course.BicyclerCourseListCallback;
import app.prefs.RequestParams;

import landavio.xm.landavio.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

public class BicyclerCourseFragment extends Fragment {

    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    /**
     * Starts empty; nothing in this class fills it or sets adapter.
     */
    public List<CourseItemBean.DataBean> courseList = new ArrayList<>();
    public CourseListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Binds rvCourse before the request starts, so it is already set when a response arrives.
        ButterKnife.bind(this, view);
        // This runs on every onCreateView, so a recreated view sends the request again.
        initData();
        return view;
    }

    public final void initData() {
        requestCourses();
    }

    /**
     * 课程列表
     */
    public final void requestCourses() {
        // The only parameter is "type" with value "2", and ApiCallback wraps the handler that gets
        // the reply.
        ApiClient.getCourseList(RequestParams.getOptionalParams("type", "2"), new ApiCallback(new BicyclerCourseListCallback(this)));
    }


}
