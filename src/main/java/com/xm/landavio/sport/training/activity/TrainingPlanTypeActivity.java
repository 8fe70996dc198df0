/*
 * Requests the list of training plan types through ApiHelper and lets the user highlight one. The
 * chosen plan's id is then forwarded to TrainingPlanDateActivity, along with the height, weight,
 * age and gender from this activity's Intent. initView sends the request, and on success the
 * parsed list feeds a vertical RecyclerView whose item clicks go to selectPlan. selectPlan keeps
 * the chosen id, the highlighted position and an on/off flag. The next button refuses to continue
 * while the id is null or empty.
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
import app.util2.Validator;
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

public class TrainingPlanTypeActivity extends BaseActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.rv_training_plain_type)
    public RecyclerView rvTrainingPlainType;
    @BindView(R.id.bt_customize_next)
    public Button btCustomizeNext;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;

    public TrainPlanTypeBean planBean;
    public List<TrainPlanTypeBean.DataBean> planList=new ArrayList<>();
    public TrainingPlanTypeAdapter adapter;
    public String height;
    public String weight;
    public String age;
    public String gender;
    /**
     * Holds the plan id as text; it is empty after the current choice is toggled off.
     */
    public String selectedPlanId;
    /**
     * Starts at 0, so the very first tap on row 0 goes to the toggle branch of selectPlan.
     */
    public int selectedPosition;
    public boolean planSelected;
    @Override
    public void initView() {
        // On a new instance selectedPlanId is still null here, so this branch runs only if the
        // field was set before initView.
        if(selectedPlanId!=null &&!selectedPlanId.equals("")){
            btCustomizeNext.setClickable(true);
            btCustomizeNext.setTextColor(getResources().getColor(R.color.menu_color));
        }
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        age = getIntent().getStringExtra("age");
        gender = getIntent().getStringExtra("gender");
        // The language parameters are extended with the app key and the timeDiff value from
        // Validator before the plan request is sent.
        Map<String, String> params = RequestParams.getLangParams();
        params.put("appkey", "landavio");
        params.put("timeDiff", Validator.getTimeDiff());
        ApiHelper.selectPlan(params, new ProgressObserver(new ResultCallback() {

            @Override
            public void onSuccess(String result) {
                // A null parse result leaves the list, adapter and layout manager unset, so the
                // list stays empty.
                planBean = JsonUtil.fromJson(result, TrainPlanTypeBean.class);
                if (planBean != null) {
                    planList = planBean.getData();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(FsApplication.getAppContext());
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    rvTrainingPlainType.setLayoutManager(layoutManager);
                    rvTrainingPlainType.setNestedScrollingEnabled(false);
                    adapter = new TrainingPlanTypeAdapter(planList, TrainingPlanTypeActivity.this);
                    rvTrainingPlainType.setAdapter(adapter);

                    adapter.setOnItemClickListener(position -> selectPlan(position));
                }
            }

            @Override
            public void onError(String erroe) {

            }
        }));
    }

    // Selecting another item moves the highlight; tapping the current one toggles it on and off
    private void selectPlan(int position) {
        // The id is read before the branch, so even a toggle-off click sets it first and then
        // clears it to "" below.
        selectedPlanId = planList.get(position).getId() + "";

        // Rows are looked up by adapter position; a row that is not laid out on screen is skipped.
        int previousPosition = selectedPosition;

        // Example: with row 1 highlighted, tapping row 3 colours row 3 menu_color and row 1
        // color_565869. Tapping row 3 again clears the id, and a third tap restores it.
        if (selectedPosition != position) {
            selectedPosition = position;
            setPlanColor(position, R.color.menu_color);
            setPlanColor(previousPosition, R.color.color_565869);
            planSelected = true;
        } else {
            if (planSelected) {
                setPlanColor(previousPosition, R.color.color_565869);
                selectedPlanId = "";
                planSelected = false;
            } else {
                setPlanColor(position, R.color.menu_color);
                planSelected = true;
            }
        }
    }

    private void setPlanColor(int position, int colorRes) {
        View row = rvTrainingPlainType.getLayoutManager().findViewByPosition(position);
        if (row != null) {
            // Only the text colour of the row's bt_training_plain_type button marks the selection;
            // the row background is left unchanged.
            Button button = row.findViewById(R.id.bt_training_plain_type);
            button.setTextColor(getResources().getColor(colorRes));
        }
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_plan_type;
    }


    @OnClick({R.id.ll_go_back, R.id.rv_training_plain_type, R.id.bt_customize_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.bt_customize_next:
                // Without a chosen plan, a toast asks for one and no screen opens.
                if (selectedPlanId!= null && !selectedPlanId.equals("")) {
                    Intent intent = new Intent(new Intent(TrainingPlanTypeActivity.this, TrainingPlanDateActivity.class));
                    intent.putExtra("height", height);
                    intent.putExtra("weight", weight);
                    intent.putExtra("age", age);
                    intent.putExtra("gender", gender);
                    intent.putExtra("trainingPlanType", selectedPlanId);
                    startActivity(intent);
                } else {
                    Toast.makeText(TrainingPlanTypeActivity.this, getString(R.string.choose_plan), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
