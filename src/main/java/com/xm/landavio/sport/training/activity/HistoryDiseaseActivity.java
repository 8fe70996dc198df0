/*
 * Shows the medical-history choice screen in the training-plan setup flow. It reads six profile
 * strings from the launching Intent. It fetches a list of condition titles from the server and
 * shows them as toggle buttons, where row 0 is exclusive and picking any other row clears it. On
 * confirm it joins the chosen row positions with commas and passes them, with the six profile
 * strings unchanged, to TrainingLevelActivity. Views must be bound before the response arrives,
 * because the success callback writes to rvHistoryDiseaseChoose.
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
import app.prefs.RequestParams;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.sport.training.adapter.DiseaseTypeAdapter;
import com.xm.landavio.sport.training.bean.DiseaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择病史界面
 */
public class HistoryDiseaseActivity extends BaseActivity{

    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.rv_history_disease_choose)
    public RecyclerView rvHistoryDiseaseChoose;
    @BindView(R.id.bt_training_plan_confirm)
    public Button btHistoryDiseaseNext;

    /**
     * Shared scratch reference. It is reassigned for each item built from the response and again
     * on each tap, so it holds the last built or last tapped item.
     */
    public DiseaseBean selectedDisease;
    public List<DiseaseBean> diseaseList = new ArrayList<>();
    public DiseaseTypeAdapter diseaseAdapter;
    /**
     * Holds list positions as strings, such as "0" or "3", in tap order; that order becomes the
     * comma-joined "disease" extra. "0" is never held together with any other id.
     */
    public List<String> selectedDiseaseIds = new ArrayList<>();

    /**
     * Profile values copied from the incoming Intent and forwarded unchanged; each is null when
     * its extra was not supplied.
     */
    public String height;
    public String weight;
    public String age;
    public String gender;
    public String trainingPlanType;
    public String weekDay;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history_disease;
    }

    @Override
    public void initData() {
        // Binding happens here so the bound fields exist before the network callback in initView
        // uses them.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        height = intent.getStringExtra("height");
        weight = intent.getStringExtra("weight");
        age = intent.getStringExtra("age");
        gender = intent.getStringExtra("gender");
        trainingPlanType = intent.getStringExtra("trainingPlanType");
        weekDay = intent.getStringExtra("weekDay");
    }

    @Override
    public void initView() {
        ApiHelper.getDisease(RequestParams.getLangTimeParams(), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String responseMsg) {
                // Expects a "data" array of plain strings. Each entry becomes an unselected
                // DiseaseBean whose id is its index, so ["a","b"] yields ids 0 and 1.
                JSONObject jsonObject = JSON.parseObject(responseMsg);
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.size(); i++) {
                    selectedDisease = new DiseaseBean();
                    selectedDisease.setId(i);
                    selectedDisease.setTitle(data.getString(i));
                    selectedDisease.setIsSelect(false);
                    diseaseList.add(selectedDisease);
                }

                // The list is configured only after data arrives, so before the response it has no
                // adapter and shows nothing.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FsApplication.getAppContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvHistoryDiseaseChoose.setLayoutManager(linearLayoutManager);
                rvHistoryDiseaseChoose.setNestedScrollingEnabled(false);
                diseaseAdapter = new DiseaseTypeAdapter(diseaseList, HistoryDiseaseActivity.this);
                rvHistoryDiseaseChoose.setAdapter(diseaseAdapter);

                diseaseAdapter.setOnItemClickListener(position -> {
                    selectedDisease = diseaseList.get(position);
                    Button button = rvHistoryDiseaseChoose.getChildAt(position).findViewById(R.id.bt_training_plain_type);
                    // Row 0 is exclusive. Selecting it clears every row's flag and text color and
                    // empties the id list, leaving only "0". For example, ["2","5"] followed by a
                    // tap on 0 gives ["0"].
                    if (position == 0) {
                        if (selectedDisease.getIsSelect()) {//已选中
                            // Because the argument is a String, this calls List.remove(Object),
                            // which deletes the matching id value rather than the element at that
                            // index.
                            selectedDiseaseIds.remove(String.valueOf(position));
                            button.setTextColor(getResources().getColor(R.color.color_565869));
                            selectedDisease.setIsSelect(false);
                        } else {
                            for (int i = 0; i < diseaseList.size(); i++) {
                                diseaseList.get(i).setIsSelect(false);
                                ((Button) rvHistoryDiseaseChoose.getChildAt(i).findViewById(R.id.bt_training_plain_type)).setTextColor(getResources().getColor(R.color.color_565869));
                            }
                            selectedDiseaseIds.clear();

                            button.setTextColor(getResources().getColor(R.color.menu_color));
                            selectedDiseaseIds.add(String.valueOf(position));
                            selectedDisease.setIsSelect(true);
                        }
                    } else {
                        // Tapping any other row first drops row 0 if it was selected, so ["0"]
                        // followed by a tap on 3 gives ["3"].
                        if (diseaseList.get(0).getIsSelect()) {
                            diseaseList.get(0).setIsSelect(false);
                            ((Button) rvHistoryDiseaseChoose.getChildAt(0).findViewById(R.id.bt_training_plain_type)).setTextColor(getResources().getColor(R.color.color_565869));
                            selectedDiseaseIds.remove("0");
                        }
                        if (selectedDisease.getIsSelect()) {//已选中
                            selectedDiseaseIds.remove(String.valueOf(position));
                            button.setTextColor(getResources().getColor(R.color.color_565869));
                            selectedDisease.setIsSelect(false);
                        } else {
                            // Selected rows use menu_color text and unselected rows use
                            // color_565869.
                            button.setTextColor(getResources().getColor(R.color.menu_color));
                            selectedDiseaseIds.add(String.valueOf(position));
                            selectedDisease.setIsSelect(true);
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {

            }
        }));
    }

    @OnClick({R.id.ll_go_back, R.id.bt_training_plan_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.bt_training_plan_confirm:
                // At least one row must be chosen; otherwise a toast is shown and the screen stays
                // open.
                if (selectedDiseaseIds.size() == 0) {
                    Toast.makeText(HistoryDiseaseActivity.this, getString(R.string.k_choose_disease), Toast.LENGTH_SHORT).show();
                } else {
                    // Places commas only between entries, so ["3","1"] becomes "3,1".
                    StringBuilder sb = new StringBuilder();
                    for (int m = 0; m < selectedDiseaseIds.size(); m++) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(selectedDiseaseIds.get(m));
                    }
                    // This screen is not finished here, so going back returns to it with the
                    // current selection kept.
                    Intent intent = new Intent(HistoryDiseaseActivity.this, TrainingLevelActivity.class);
                    intent.putExtra("height", height);
                    intent.putExtra("weight", weight);
                    intent.putExtra("age", age);
                    intent.putExtra("gender", gender);
                    intent.putExtra("trainingPlanType", trainingPlanType);
                    intent.putExtra("weekDay", weekDay);
                    intent.putExtra("disease", sb.toString());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
