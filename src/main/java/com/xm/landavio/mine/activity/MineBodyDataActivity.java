/*
 * Shows the user's height, weight and BMI and lets the user edit height or weight. initView
 * fetches the values with ApiHelper.getUserInfo and converts height and weight for display when
 * the "metric_mile" preference is "2". Tapping the height or weight row sets inputType and opens
 * an input dialog. Confirming writes the value into its text view and, once both values are
 * present, converts both back and posts them with the stored heart-rate values through
 * ApiHelper.saveUserInfo. The server's reply updates the BMI and the cached UserDataBean that
 * initData loaded from the "userData" preference, which is then saved back.
 */
package com.xm.landavio.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.sport.util.SportUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import support.widget.dialog.tip.DeviceScanUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.mine.bean.BodyDataBean;

import java.util.Map;

public class MineBodyDataActivity extends BaseActivity {


    @BindView(R.id.tv_body_height)
    public TextView tvBodyHeight;
    @BindView(R.id.ll_body_height)
    public LinearLayout llBodyHeight;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_body_weight)
    public TextView tvBodyWeight;
    @BindView(R.id.ll_body_weight)
    public LinearLayout llBodyWeight;
    @BindView(R.id.tv_body_bmi)
    public TextView tvBodyBmi;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;
    @BindView(R.id.constraintLayout5)
    public ConstraintLayout constraintLayout5;
    /**
     * 0 while the height dialog is open and 1 for weight. showInputDialog and confirmInput both
     * branch on it, so it must be set before the dialog opens.
     */
    public int inputType;

    /**
     * Holds the dialog currently shown so the confirm and cancel handlers can dismiss it; each
     * call to showInputDialog replaces it.
     */
    public AlertDialog dialog;

    /**
     * Parsed from the "userData" preference in initData; the save callbacks modify it and store it
     * back under the same key.
     */
    public UserDataBean userData;

    public static UserDataBean getUserData(MineBodyDataActivity mineBodyDataActivity) {
        return mineBodyDataActivity.userData;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_body_data;
    }

    @Override
    public void initView() {
        Map<String, String> map = RequestParams.getOptionalParams(null, null);
        ApiHelper.getUserInfo(map, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                // Without a "data" object nothing on screen changes.
                JSONObject data = json.getJSONObject("data");
                if (data != null) {
                    // When "metric_mile" is "2", the stored height is multiplied by 0.032808 and
                    // passed to SportUtils.round with 2, e.g. 180 gives 5.90544 before rounding.
                    // Any other value shows the server string unchanged.
                    if (PrefsHelper.getString2("metric_mile").equals("2")) {
                        float height = Float.parseFloat(data.getString("height"));
                        height = SportUtils.round(height * 0.032808F, 2);
                        tvBodyHeight.setText(height + "");
                    } else {
                        tvBodyHeight.setText(data.getString("height"));
                    }

                    if (PrefsHelper.getString2("metric_mile").equals("2")) {
                        // Same path for weight with factor 2.204623, e.g. 70 gives 154.32361
                        // before rounding.
                        float weight = Float.parseFloat(data.getString("weight"));
                        weight = SportUtils.round(weight * 2.204623F, 2);
                        tvBodyWeight.setText(weight + "");
                    } else {
                        tvBodyWeight.setText(data.getString("weight"));
                    }

                    // BMI is shown as sent, with no unit conversion.
                    tvBodyBmi.setText(data.getString("bmi"));
                }
            }

            @Override
            public void onError(String error) {
            }
        }));
    }

    @Override
    public void initData() {
        // Loaded before ButterKnife.bind. The save callbacks dereference it and its data, so the
        // preference must hold a UserDataBean with data.
        userData = JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_go_back, R.id.ll_body_height, R.id.ll_body_weight, R.id.tv_body_height,
            R.id.tv_body_bmi, R.id.tv_body_weight, 2131296500,
            2131297524})
    public void onViewClicked(View view) {
        // Only the back, weight-row and height-row ids trigger an action; the other bound ids fall
        // through the switch.
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.ll_body_weight:
                inputType = 1;
                showInputDialog();
                break;
            case R.id.ll_body_height:
                inputType = 0;
                showInputDialog();
                break;
        }
    }

    public final void showInputDialog() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.body_data_input_dialog, null, false);

        dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        Button btConfirm = view.findViewById(R.id.bt_dialog_confirm);
        Button btCancel = view.findViewById(R.id.bt_dialog_cancel);
        EditText etValue = view.findViewById(R.id.et_value);
        // The soft keyboard's action key is set to Done.
        etValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
        TextView tvValueType = view.findViewById(R.id.tv_value_type);
        // The title and unit label follow inputType; the units come from PrefsHelper.getHeightUnit
        // and getWeightUnit.
        if (inputType == 0) {
            tvTitle.setText(getResources().getString(R.string.please_input_height));
            tvValueType.setText(PrefsHelper.getHeightUnit());
        } else {
            tvTitle.setText(getResources().getString(R.string.please_input_weight));
            tvValueType.setText(PrefsHelper.getWeightUnit());
        }
        // The lambdas capture etValue, so confirmInput reads the field of this particular dialog.
        btConfirm.setOnClickListener(v -> confirmInput(etValue, v));
        btCancel.setOnClickListener(v -> cancelDialog(v));
        dialog.show();
    }

    private void confirmInput(EditText etValue, View view) {
        if (inputType == 0) {
            // An empty entry or a lone "." is rejected with a toast, and the dialog stays open.
            if (!etValue.getText().toString().equals("")
                    && !etValue.getText().toString().equals(".")) {
                tvBodyHeight.setText(etValue.getText().toString());
                // The save request goes out only when both the height and weight texts are
                // non-empty; otherwise the value is shown locally and the dialog just closes.
                if (!tvBodyHeight.getText().toString().equals("")
                        && !tvBodyWeight.getText().toString().equals("")) {
                    // Both displayed values pass through PrefsHelper.toMetricLength and
                    // toMetricWeight before sending, since initView may have shown them converted.
                    String height =
                            PrefsHelper.toMetricLength(tvBodyHeight.getText().toString());
                    String weight =
                            PrefsHelper.toMetricWeight(tvBodyWeight.getText().toString());

                    Map<String, String> map = RequestParams.getLangTimeParams();
                    map.put("uid", PrefsHelper.getString2("uid"));
                    map.put("height", height);
                    map.put("weight", weight);
                    // The heart-rate values are resent unchanged from preferences alongside the
                    // edited values.
                    map.put("highestHeartRate", PrefsHelper.getString2("highestHeartRate"));
                    map.put("restingHeartRate", PrefsHelper.getString2("restingHeartRate"));
                    ApiHelper.saveUserInfo(map, new ProgressObserver(new ResultCallback() {
                        @Override
                        public void onSuccess(String response) {
                            BodyDataBean bean = JsonUtil.fromJson(response,
                                    BodyDataBean.class);
                            // The server returns the computed BMI. The height text is re-rendered
                            // from the returned height through toImperialLength, replacing what
                            // was typed.
                            tvBodyBmi.setText(bean.getData().getBmi() + "");
                            tvBodyHeight.setText(PrefsHelper.toImperialLength(bean.getData().getHeight() + ""));
                            // All three cached fields are updated, not just the edited one, and
                            // the bean is re-serialized under "userData".
                            getUserData(MineBodyDataActivity.this).getData().setBmi(bean.getData().getBmi() + "");
                            getUserData(MineBodyDataActivity.this).getData().setHeight(bean.getData().getHeight());
                            getUserData(MineBodyDataActivity.this).getData().setWeight(bean.getData().getWeight());
                            PrefsHelper.putValue("userData", JsonUtil.toJson(getUserData(MineBodyDataActivity.this)));
                        }

                        @Override
                        public void onError(String error) {
                        }
                    }));
                }
                // Dismissed right after the request is sent, before the server replies.
                dialog.dismiss();
            } else {
                DeviceScanUtils.showToastRes(this, R.string.value_not_empty,
                        DeviceScanUtils.ToastType.ERROR);
            }
        } else {
            // The weight branch mirrors the height branch. Only the edited text view and the
            // formatter applied to the reply differ: formatWeight instead of toImperialLength.
            if (!etValue.getText().toString().equals("")
                    && !etValue.getText().toString().equals(".")) {
                tvBodyWeight.setText(etValue.getText().toString());
                if (!tvBodyHeight.getText().toString().equals("")
                        && !tvBodyWeight.getText().toString().equals("")) {
                    String height =
                            PrefsHelper.toMetricLength(tvBodyHeight.getText().toString());
                    String weight =
                            PrefsHelper.toMetricWeight(tvBodyWeight.getText().toString());

                    Map<String, String> map = RequestParams.getLangTimeParams();
                    map.put("uid", PrefsHelper.getString2("uid"));
                    map.put("height", height);
                    map.put("weight", weight);
                    map.put("highestHeartRate", PrefsHelper.getString2("highestHeartRate"));
                    map.put("restingHeartRate", PrefsHelper.getString2("restingHeartRate"));
                    ApiHelper.saveUserInfo(map, new ProgressObserver(new ResultCallback() {
                        @Override
                        public void onSuccess(String response) {
                            BodyDataBean bean = JsonUtil.fromJson(response,
                                    BodyDataBean.class);
                            tvBodyBmi.setText(bean.getData().getBmi() + "");
                            tvBodyWeight.setText(PrefsHelper.formatWeight(bean.getData().getWeight() + ""));
                            getUserData(MineBodyDataActivity.this).getData().setBmi(bean.getData().getBmi() + "");
                            getUserData(MineBodyDataActivity.this).getData().setHeight(bean.getData().getHeight());
                            getUserData(MineBodyDataActivity.this).getData().setWeight(bean.getData().getWeight());
                            PrefsHelper.putValue("userData", JsonUtil.toJson(getUserData(MineBodyDataActivity.this)));
                        }

                        @Override
                        public void onError(String error) {
                        }
                    }));
                }
                dialog.dismiss();
            } else {
                DeviceScanUtils.showToastRes(this, R.string.value_not_empty,
                        DeviceScanUtils.ToastType.ERROR);
            }
        }


    }

    /**
     * Leaves the values on screen untouched.
     */
    private void cancelDialog(View view) {
        dialog.dismiss();
    }

}
