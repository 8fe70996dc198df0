/*
 * Shows a vertical list of courses fetched from the server each time the fragment resumes, and
 * opens a course's detail screen when a row is tapped. onCreateView inflates the layout and binds
 * rvCourse through ButterKnife. onResume calls loadCourses, whose success callback parses the
 * JSON, replaces courseItems and installs a fresh layout manager and CourseListAdapter. A tap
 * reaches openCourse, which reads courseItems by position, so the adapter and that field have to
 * hold the same list.
 */
package com.xm.landavio.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ApiHelper;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.util.JsonUtil;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavio.R;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.course.activity.CourseDetailActivity;
import com.xm.landavio.find.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindCourseFragment extends Fragment {

    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;

    /**
     * Replaced with a new instance on every successful load, and always built over the list that
     * courseItems holds at that moment.
     */
    public CourseListAdapter adapter;
    /**
     * Starts empty and is swapped for the parsed list on each response rather than appended to;
     * openCourse indexes it by adapter position.
     */
    public List<CourseItemBean.DataBean> courseItems = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_course, container, false);
        // Assigns rvCourse from the inflated view; loadCourses dereferences it, so the binding has
        // to exist before any response arrives.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means that coming back from the detail screen reloads the list.
        loadCourses();
    }

    public final void loadCourses() {
        ApiHelper.getCourseList(RequestParams.getLangParams(), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                CourseItemBean courseItemBean = JsonUtil.fromJson(data, CourseItemBean.class);
                // A null parse leaves the previous list, layout manager and adapter untouched.
                if (courseItemBean != null) {
                    courseItems = courseItemBean.getData();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    rvCourse.setLayoutManager(linearLayoutManager);
                    // The adapter gets the same list object that openCourse reads, so row n in the
                    // adapter matches courseItems.get(n).
                    adapter = new CourseListAdapter(courseItems);
                    rvCourse.setAdapter(adapter);
                    adapter.setOnItemClickListener(position -> {
                        openCourse(position);
                    });
                }
            }

            @Override
            public void onError(String msg) {

            }

            private void openCourse(int position) {
                // Concatenating with an empty string turns the id into a String; an id of 42
                // becomes "42", used both in the request and as the intent extra.
                String cid = "" +courseItems.get(position).getId();
                Map<String, String> params2 = new HashMap<>();
                params2.put("uid", PrefsHelper.getString("uid"));
                params2.put("cid", cid);
                // Registers the course for the stored uid asynchronously; the detail screen opens
                // below without waiting for this result.
                ApiHelper.addCourse(params2, new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                }));
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("cid", cid);
                // Stores the title and id, then a result-mode entry made of the course type, the
                // cid and a label joined from two localized strings, before the detail activity
                // starts.
                ResultModeBeanDao.setResultTitleAndId(getActivity(),courseItems.get(position).getTitle(),cid);
                ResultModeBeanDao.setResultModeBean(getContext(), FitModelType.getType(FitModelType.Course) + "",
                        cid,
                        getString(R.string.k_sport) + getString(R.string.k_course),
                        "" + courseItems.get(position).getTitle());
                startActivity(intent);
            }

        }));
    }
}
