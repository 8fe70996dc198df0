/*
 * Shows the courses of one type in a vertical list and opens a course's detail screen when one is
 * tapped. onCreateView binds views and requests the list for the type passed to the constructor. A
 * successful parse replaces courseItems, then attaches a new layout manager and CourseListAdapter.
 * A tap sends an add-course request for that id, stores the course as the current result mode, and
 * starts CourseDetailActivity. Errors from both requests are ignored.
 */
package com.xm.landavio.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.prefs.RequestParams;
import app.util.JsonUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavio.R;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.course.activity.CourseDetailActivity;
import com.xm.landavio.find.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends Fragment {

    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;

    /**
     * Sent as the "type" request parameter; stays null when the no-argument constructor is used.
     */
    public String type;
    public List<CourseItemBean.DataBean> courseItems = new ArrayList<>();
    public CourseListAdapter adapter;

    public CourseListFragment(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        // Must run before loadData, because the success callback writes to rvCourse.
        ButterKnife.bind(this, view);

        /* bind data */
        loadData();

        return view;
    }

    public final void loadData() {
        loadCourseList();
    }

    public final void loadCourseList() {
        ApiHelper.getCourseList(RequestParams.getKeyValueParams("type", type), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String content) {
                CourseItemBean result = JsonUtil.fromJson(content, CourseItemBean.class);
                if (null != result) {
                    // The adapter gets this same list, so a tapped position indexes the matching
                    // item in openCourseDetail.
                    courseItems = result.getData();

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvCourse.setLayoutManager(linearLayoutManager);
                    adapter = new CourseListAdapter(courseItems);
                    rvCourse.setAdapter(adapter);
                    adapter.setOnItemClickListener(position -> openCourseDetail(position));
                }
            }

            @Override
            public void onError(String msg) {

            }
        }));
    }

    private void openCourseDetail(int position) {
        String cid = courseItems.get(position).getId() + "";
        // The add request is not awaited; the detail screen opens whatever its outcome.
        ApiHelper.addCourse(RequestParams.getOptionalParams("cid", cid), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String content) {
            }

            @Override
            public void onError(String msg) {
            }
        }));
        Intent toDetail = new Intent(getActivity(), CourseDetailActivity.class);
        toDetail.putExtra("cid", cid);
        // Appending "" turns a null title into the text "null" instead of passing null.
        ResultModeBeanDao.setResultModeBean(getContext(), FitModelType.getType(FitModelType.Course) + "", cid
                , getString(R.string.k_sport) + getString(R.string.k_course), courseItems.get(position).getTitle() + "");
        startActivity(toDetail);

    }

    /**
     * A fragment recreated through this constructor has a null type, so its list request carries a
     * null type.
     */
    public CourseListFragment() {
    }
}
