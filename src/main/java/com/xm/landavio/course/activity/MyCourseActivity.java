/*
 * Lists the user's courses from the server and opens a course detail screen when one is tapped.
 * initView requests the courses and, on success, switches between the empty-state layout and the
 * list, then attaches a new adapter. onResume calls initView, so the request is sent again on
 * every resume. A tap stores result-collection data for the chosen course through
 * ResultModeBeanDao before starting the detail activity. The callback uses bound views, so
 * ButterKnife.bind in initData must run first.
 */
package com.xm.landavio.course.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.JsonUtil;
import api.request.ApiHelper;
import app.prefs.RequestParams;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.course.adapter.MyCourseListAdapter;
import com.xm.landavio.course.bean.MyCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.ll_course_no_record)
    public LinearLayout llCourseNoRecord;
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;
    @BindView(R.id.lly_no_course)
    public LinearLayout llyNoCourse;

    @Override
    public void initView() {
        ApiHelper.getMyCourse(RequestParams.getUserParams(), new ProgressObserver(new ResultCallback() {
            @Override public void onSuccess(String data) {
                MyCourseBean courseBean = JsonUtil.fromJson(data, MyCourseBean.class);
                // A null parse result leaves the screen exactly as the previous response left it.
                if(courseBean != null){
                    dataList = courseBean.getData();
                    // Example: an empty list shows llyNoCourse and hides rvCourse, while one or
                    // more courses do the reverse.
                    if (dataList.size() > 0) {
                        llyNoCourse.setVisibility(View.GONE);
                        rvCourse.setVisibility(View.VISIBLE);
                    }else {
                        llyNoCourse.setVisibility(View.VISIBLE);
                        rvCourse.setVisibility(View.GONE);
                    }
                    LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(FsApplication.getAppContext());
                    linearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
                    rvCourse.setLayoutManager(linearLayoutManagers);
                    // A new adapter is built on every successful response, replacing the one set
                    // by an earlier resume.
                    adapter = new MyCourseListAdapter(dataList);
                    rvCourse.setAdapter(adapter);
                    adapter.setOnItemClickListener( position -> {
                        // The lambda reads the dataList field at tap time, so position indexes the
                        // list most recently assigned.
                        String videoId = ""+dataList.get(position).getId();
                        Intent intent = new Intent(MyCourseActivity.this, CourseDetailActivity.class);
                        // The id goes in as a String rather than a number, so the detail screen
                        // has to read "cid" as a string extra.
                        intent.putExtra("mineInto",1);
                        intent.putExtra("cid", videoId);
                        //设置运动数据保存结果收集信息
                        ResultModeBeanDao.setResultModeBean(FsApplication.getAppContext(),
                                FitModelType.getType(FitModelType.Course)+"",videoId,
                                getString(R.string.k_sport)+ getString(R.string.k_course),
                                ""+dataList.get(position).getTitle());
                        // The result data is saved before the detail screen starts; a null title
                        // is saved as the text "null" because of the string concatenation.
                        startActivity(intent);
                    });
                }
            }

            // Errors are ignored, so the views keep whatever state the previous response left.
            @Override public void onError(String msg) {

            }
        }));
    }

    public MyCourseListAdapter adapter;
    public List<MyCourseBean.DataBean> dataList = new ArrayList<>();
    @Override
    public void initData() {
        ButterKnife.bind(this);

    }


    @Override public void onResume() {
        super.onResume();
        initView();
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {finish();}

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_course;
    }

}
