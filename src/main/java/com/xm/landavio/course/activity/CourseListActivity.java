/*
 * Lists courses fetched from the server and opens CourseDetailActivity for the one the user taps.
 * initData binds the views with ButterKnife, and initView issues the list request whose callback
 * fills rvCourse, so the binding must exist before the response arrives. Tapping an item also
 * registers the course through addCourse and stores its title and id through ResultModeBeanDao
 * before the detail page starts.
 */
package com.xm.landavio.course.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.prefs.RequestParams;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.find.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.cl_top_back)
    public RelativeLayout clTopBack;
    /**
     * Replaced wholesale by the server's list on success; it starts empty, so nothing is shown if
     * the request fails.
     */
    public List<CourseItemBean.DataBean> items = new ArrayList<CourseItemBean.DataBean>();
    public CourseListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_list;
    }


    @Override
    public void initView() {
        final Context activity = this;
        // Errors are ignored, and a response that parses to null leaves the list empty with no
        // adapter attached.
        ApiHelper.getCourseList(RequestParams.getLangTimeParams(),
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(String json) {
                        CourseItemBean data = JsonUtil.fromJson(json, CourseItemBean.class);
                        if (data != null) {
                            items = data.getData();
                            LinearLayoutManager manager = new LinearLayoutManager(CourseListActivity.this);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvCourse.setLayoutManager(manager);
                            adapter = new CourseListAdapter(items);
                            rvCourse.setAdapter(adapter);
                            // The position from the adapter indexes items, the same list the
                            // adapter was built with.
                            adapter.setOnItemClickListener(position -> openDetail((Context) activity, position));
                        }
                    }
                }));

    }

    /**
     * The addCourse result is not awaited: the detail page starts at once whether or not the
     * request succeeds. No videoType extra is sent, so CourseDetailActivity uses its default of 0
     * and loads from the course endpoint.
     */
    private void openDetail(Context activity, int which) {

        String cid = String.valueOf(items.get(which).getId());
        ApiHelper.addCourse(RequestParams.getOptionalParams("cid", cid),
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(String json) {
                    }
                }));
        Intent intent = new Intent(CourseListActivity.this, CourseDetailActivity.class);
        ResultModeBeanDao.setResultTitleAndId(activity, items.get(which).getTitle(), cid);
        intent.putExtra("cid", cid);
        startActivity(intent);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);

    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }
}
