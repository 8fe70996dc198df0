/*
 * Shows the natural-scenery course list for the type of the device currently selected in
 * DeviceManager, and opens a course detail screen when an item is tapped. initView sends one
 * request keyed by that device type; on success it attaches a layout manager and a new adapter
 * over the parsed list. A tap stores the item's title and id through ResultModeBeanDao, then
 * starts the detail activity with the id and a video type. The callback uses bound views, so
 * ButterKnife.bind in initData must run first.
 */
package com.xm.landavio.course.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.DeviceManager;
import api.request.ApiHelper;
import app.ble.device.DeviceType;
import app.prefs.RequestParams;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.find.adapter.NatureSceneryListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

//自然风景列表
public class NaturalSceneryListActivity extends BaseActivity {

    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.cl_top_back)
    public ConstraintLayout clTopBack;

    @Override
    public void initView() {
        // The current device's type is mapped through DeviceType.getType and sent as a string
        // under the key "type".
        ApiHelper.getNaturalScenery1(RequestParams.getKeyValueParams("type",
                DeviceType.getType(DeviceManager.getInstance().getCurrentDevice().getDeviceType()) + ""),
                new ProgressObserver(new ResultCallback() {
            @Override public void onSuccess(String data) {
                CourseItemBean courseItemBean
                        = JsonUtil.fromJson(data, CourseItemBean.class);
                // If parsing yields null, no adapter is attached and the list stays empty.
                if(courseItemBean!=null){
                    dataList = courseItemBean.getData();
                    LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(NaturalSceneryListActivity.this);
                    linearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
                    rvCourse.setLayoutManager(linearLayoutManagers);
                    adapter = new NatureSceneryListAdapter(dataList);
                    rvCourse.setAdapter(adapter);
                    adapter.setOnItemClickListener(position -> {
                        Context context = NaturalSceneryListActivity.this;
                        // Position indexes the dataList field as read at tap time, which is the
                        // same list that was handed to the adapter.
                        String videoId = ""+dataList.get(position).getId();
                        Intent intent = new Intent(NaturalSceneryListActivity.this, CourseDetailActivity.class);
                        // Title and id are stored before startActivity, so they are already saved
                        // when the detail screen opens.
                        ResultModeBeanDao.setResultTitleAndId(context, dataList.get(position).getTitle(),videoId);
                        intent.putExtra("cid", videoId);
                        //设置视频类型
                        intent.putExtra("videoType",1);
                        // The detail screen receives the id as a String under "cid" together with
                        // videoType 1.
                        startActivity(intent);
                    });
                }
            }

            // Failures are shown to the user as a short message. Since this class has no onResume
            // override, the list is fetched only when initView runs.
            @Override public void onError(String msg) {
                Toast.makeText(NaturalSceneryListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
    public NatureSceneryListAdapter adapter;
    public List<CourseItemBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void initData() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() { finish(); }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_natural_scenery_list;
    }
}
