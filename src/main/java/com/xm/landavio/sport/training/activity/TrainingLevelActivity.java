/*
 * Lets the user pick a difficulty level for a chosen plan type and then creates the plan. initView
 * copies the profile values handed in as intent extras, requests the levels for the plan type and
 * fills the list. Tapping a row goes through selectLevel, which toggles the highlight and
 * selectedLevelId. The next button refuses to continue until a level id is set. It then sends the
 * profile, plan type, level and week days to makePlan and, on success, opens MyTrainPlanActivity
 * and closes this screen.
 */
package com.xm.landavio.sport.training.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.sport.training.adapter.TrainingPlanTypeAdapter;
import com.xm.landavio.sport.training.bean.TrainPlanTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  训练水平页面
 */
public class TrainingLevelActivity extends BaseActivity {
    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.rv_training_level)
    RecyclerView rvTrainingLevel;
    @BindView(R.id.cl_main)
    ConstraintLayout clParent;
    /**
     * Replaced by the server list on success; selectLevel indexes into it with row positions.
     */
    private List<TrainPlanTypeBean.DataBean> levels = new ArrayList<>();
    private TrainingPlanTypeAdapter adapter;
    /**
     * Null or empty means no level is chosen, which blocks the next button.
     */
    private String selectedLevelId;//所选等级
    private String height;//身高
    private String weight;//体重
    private String age;//年龄
    private String gender;//性别
    private String planType;//计划类型
    private String weekDay;//一周几天
    private String disease;//疾病
    /**
     * Starts at 0, so the first row counts as the previous selection before any tap.
     */
    private int selectedIndex;//点击
    /**
     * True while the row at selectedIndex is highlighted and its id is the selected one.
     */
    private boolean levelSelected;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_level;
    }

    @Override
    public void initData() {
        // Views are bound here, so initView, which uses rvTrainingLevel, relies on this running
        // first.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        age = getIntent().getStringExtra("age");
        gender = getIntent().getStringExtra("gender");
        planType = getIntent().getStringExtra("trainingPlanType");
        weekDay = getIntent().getStringExtra("weekDay");
        disease = getIntent().getStringExtra("disease");
        // The user parameter map gets the plan type added as "pid" for the level request.
        Map<String, String> params = RequestParams.getUserParams();
        params.put("pid", planType);
        ApiHelper.selectPlanLevel(params, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String message) {
                planTypeBean = JsonUtil.fromJson(message, TrainPlanTypeBean.class);
                // If parsing yields null, the list stays empty and no level can be chosen.
                if (planTypeBean != null) {
                    levels = planTypeBean.getData();
                    LinearLayoutManager manager = new LinearLayoutManager(FsApplication.getAppContext());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvTrainingLevel.setLayoutManager(manager);
                    rvTrainingLevel.setNestedScrollingEnabled(false);
                    adapter = new TrainingPlanTypeAdapter(levels, TrainingLevelActivity.this);
                    rvTrainingLevel.setAdapter(adapter);
                    adapter.setOnItemClickListener((index) -> {
                        selectLevel(index);
                    });
                }
            }

            // Errors leave the list empty with no message.
            @Override
            public void onError(String errorMessage) {

            }
        }));
    }

    private TrainPlanTypeBean planTypeBean;

    private void selectLevel(int index) {
        // The id is set on every tap, then cleared below when the tap deselects the current row.
        selectedLevelId = "" + levels.get(index).getId();
        // Rows are looked up by child position in the RecyclerView, so this relies on child index
        // matching list position.
        Button currentLevelButton = (Button) (rvTrainingLevel.getChildAt(index)).findViewById(R.id.bt_training_plain_type);
        Button lastLevelButton = (Button) (rvTrainingLevel.getChildAt(selectedIndex)).findViewById(R.id.bt_training_plain_type);
        //这个是判断点击的是不是同一个条目  true 不是 false 是
        if (selectedIndex != index) {
            // Example: with row 0 selected, tapping row 2 highlights row 2, resets row 0 and keeps
            // row 2's id.
            selectedIndex = index;
            levelSelected = true;
            currentLevelButton.setTextColor(getResources().getColor(R.color.menu_color));
            lastLevelButton.setTextColor(getResources().getColor(R.color.color_565869));
        } else {
            // Second tap on the selected row resets it and clears the id; a further tap highlights
            // it again, with the id already restored at the top of the method.
            if (levelSelected) {
                lastLevelButton.setTextColor(getResources().getColor(R.color.color_565869));
                selectedLevelId = "";
                levelSelected = false;
            } else {
                currentLevelButton.setTextColor(getResources().getColor(R.color.menu_color));
                levelSelected = true;

            }
        }
    }

    @OnClick({R.id.ll_go_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                onBackPressed();
                break;
            case R.id.bt_next:
                // Either null, never chosen, or empty, deselected, stops the request with a toast.
                if (selectedLevelId == null || selectedLevelId.isEmpty()) {
                    Toast.makeText(this, getString(R.string.k_choose_disease), Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = RequestParams.getUserParams();
                    params.put("age", age);
                    params.put("weight", weight);
                    params.put("height", height);
                    params.put("gender", gender);
                    params.put("disease", disease);
                    params.put("pid", planType);
                    params.put("lid", selectedLevelId);
                    params.put("weekDay", weekDay);
                    ApiHelper.makePlan(params, new ProgressObserver(new ResultCallback() {
                        @Override
                        public void onSuccess(String message) {
                            // On success the plan screen opens and this one finishes, so back does
                            // not return to level selection.
                            Intent myTrainingPlain = new Intent(TrainingLevelActivity.this, MyTrainPlanActivity.class);
                            startActivity(new Intent(myTrainingPlain));
                            finish();
                        }

                        // Failures keep the screen and the chosen level as they are, with no
                        // message.
                        @Override
                        public void onError(String errorMessage) {

                        }
                    }));
                }
                break;
            default:
                break;
        }
    }
}
