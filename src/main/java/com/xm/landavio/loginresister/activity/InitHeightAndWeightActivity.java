/*
 * Lets a new user pick height and weight on two ruler controls, then submits them to
 * InitHeightAndWeightModel.saveHeightAndWeight together with the birthday and gender received from
 * the previous step. Values are kept as strings that the change listeners rewrite and that the
 * Next button reads at click time. initData reads the extras and creates the binding before
 * initView uses it.
 */
package com.xm.landavio.loginresister.activity;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.prefs.RequestParams;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityInitHeightAndWeightBinding;
import com.xm.landavio.loginresister.model.InitHeightAndWeightModel;

import java.util.Map;

/**
 * 初始化--- 身高和体重初始化
 */
public class InitHeightAndWeightActivity extends BaseActivity {


    public ActivityInitHeightAndWeightBinding binding;
    public InitHeightAndWeightModel model;
    /**
     * These defaults are submitted unchanged if no change event ever arrives.
     */
    public String weight = "60";
    public String height = "170";
    public String birthday;
    public String gender ;
    public Activity hostActivity;

    @Override
    public void initView() {

        // The listeners are attached before setValue, so any change event that setValue fires
        // already updates the string fields.
        binding.rvHeight.setOnValueChangeListener(v -> onHeightChanged(v));
        binding.rvWeight.setOnValueChangeListener(v -> onWeightChanged(v));
        binding.rvHeight.setValue(170, 80, 230, 1);
        binding.rvWeight.setValue(60, 30, 200, 1);

        binding.btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交数据
                Map<String, String> paramsMap = RequestParams.getUserParams();
                paramsMap.put("height", height);
                paramsMap.put("weight", weight);
                // birthday and gender are whatever the launching intent carried; getStringExtra
                // gives null for an absent extra.
                paramsMap.put("birthday", birthday);
                paramsMap.put("gender", gender);
                model.saveHeightAndWeight(hostActivity,paramsMap);

            }
        });
    }

    @Override
    public void initData() {
        hostActivity=this;
        birthday = getIntent().getStringExtra("birthday");
        gender = getIntent().getStringExtra("gender");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_init_height_and_weight);
        model = new ViewModelProvider(this).get(InitHeightAndWeightModel.class);
        binding.setVariable(4, model);
        binding.setLifecycleOwner(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_init_height_and_weight;
    }

    private void onHeightChanged(float value) {
        // Concatenating a float keeps its decimal form: a value of 170 becomes "170.0", which is
        // both shown and submitted.
        height = value + "";
        binding.tvHeight.setText(height);
    }

    private void onWeightChanged(float value) {
        weight = value + "";
        binding.tvWeight.setText(weight);
    }


}
