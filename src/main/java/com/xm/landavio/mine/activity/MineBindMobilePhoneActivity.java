/*
 * Binds a phone number or email to the user's account in two steps. The get-code button sends the
 * typed account to ApiHelper.bindEmailOrPhone to request a verification code, and the confirm
 * button sends that same account with the typed code to ApiHelper.verifyUser. The account kind
 * comes from the "lang" preference: email for "en", phone otherwise. The "action" intent extra
 * read in initData goes with both requests, and after a successful verify it decides whether the
 * account is saved under the "phone" or the "email" preference. A two-minute CountDownTimer blocks
 * re-requesting a code until it finishes, and onDestroy cancels it.
 */
package com.xm.landavio.mine.activity;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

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

import java.util.HashMap;
import java.util.Map;

public class MineBindMobilePhoneActivity extends BaseActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;
    @BindView(R.id.bt_get_confirm_code)
    public Button btGetConfirmCode;
    @BindView(R.id.bt_confirm_change)
    public Button btConfirmChange;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    /**
     * Read from the intent extra "action" in initData. It is sent with both requests and compared
     * with "bind" after a successful verify.
     */
    public String action;
    /**
     * Set only when the get-code button is tapped. The confirm request therefore reuses the
     * account the code was sent to, not whatever is in the field at confirm time, and it is still
     * null if confirm is tapped before a code is requested.
     */
    public String mobileNumber;

    /**
     * Both fields are filled only after a successful verify: userData is parsed from the verify
     * response, and userDataJson is its re-serialized form, which is stored under the "userData"
     * preference.
     */
    public String userDataJson;
    public UserDataBean userData;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_bind_mobile_phone;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The @BindView fields stay null until this call, so no view may be touched before
        // initData runs.
        ButterKnife.bind(this);
        action = getIntent().getStringExtra("action");
        getIntent().getStringExtra("type");
    }


    @OnClick({R.id.bt_confirm_change, R.id.bt_get_confirm_code, R.id.ll_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.bt_get_confirm_code:
                // Captured here and kept in the field for the confirm step.
                mobileNumber = etMobileNumber.getText().toString();
                Map<String, String> map = RequestParams.getUserParams();
                // Same "lang" test as the confirm branch, so both requests name the same account
                // type.
                if (PrefsHelper.getString2("lang").equals("en")) {
                    map.put("type", "email");
                } else {
                    map.put("type", "phone");
                }
                map.put("account", mobileNumber);
                map.put("action", action);
                map.put("appkey", "landavio");

                ApiHelper.bindEmailOrPhone(map, new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("map1_result11", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Only codes 1, 40001 and 40026 produce feedback; any other code leaves
                        // the screen unchanged.
                        int code = jsonObject.getInteger("code");
                        // On success the confirm button is highlighted, and the get-code button is
                        // greyed out and made non-clickable before the countdown starts. A second
                        // code cannot be requested until onFinish restores the button.
                        if (code == 1) {
                            btConfirmChange.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
                            btGetConfirmCode.setBackground(getDrawable(R.drawable.bt_no_confirm_bg));
                            btGetConfirmCode.setText(getString(R.string.reacquiring));
                            btGetConfirmCode.setClickable(false);
                            Toast.makeText(MineBindMobilePhoneActivity.this, getString(R.string.verification_already_send), Toast.LENGTH_SHORT).show();
                            countDownTimer.start();
                        } else if (code == 40001) {
                            Toast.makeText(MineBindMobilePhoneActivity.this, getString(R.string.phone_already_resist), Toast.LENGTH_SHORT).show();
                        } else if (code == 40026) {
                            Toast.makeText(MineBindMobilePhoneActivity.this, getString(R.string.get_verification_code_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("map1_result11", error);
                        Toast.makeText(MineBindMobilePhoneActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }));
                break;
            case R.id.bt_confirm_change:
                // Built from an empty map rather than RequestParams.getUserParams(). It carries
                // "lang" ("en" or "cn") and the stored "uid" besides the typed code and the saved
                // account.
                Map<String, String> map1 = new HashMap<>();
                if (PrefsHelper.getString2("lang").equals("en")) {
                    map1.put("type", "email");
                } else {
                    map1.put("type", "phone");
                }
                if (PrefsHelper.getString2("lang").equals("en")) {
                    map1.put("lang", "en");
                } else {
                    map1.put("lang", "cn");
                }
                map1.put("code", etVerifyCode.getText().toString());
                map1.put("uid", PrefsHelper.getString2("uid"));
                map1.put("account", mobileNumber);
                map1.put("action", action);
                Log.e("map1", map1.toString());
                ApiHelper.verifyUser(map1, new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("map1_result", response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        if (code == 1) {

                            DeviceScanUtils.showToast(MineBindMobilePhoneActivity.this,
                                    getString(R.string.k_bind_successfully), DeviceScanUtils.ToastType.SUCCESS);
                            // Action "bind" stores the account under "phone"; any other action
                            // stores it under "email".
                            if (getAction(MineBindMobilePhoneActivity.this).equals("bind")) {//绑定

                                PrefsHelper.putString2("phone", getMobileNumber(MineBindMobilePhoneActivity.this));
                            } else {

                                PrefsHelper.putString2("email", getMobileNumber(MineBindMobilePhoneActivity.this));
                            }
                            // The whole verify response is parsed as a UserDataBean, then written
                            // back to JSON and stored under "userData" before the screen closes.
                            userData = JsonUtil.fromJson(response, UserDataBean.class);

                            userDataJson = JsonUtil.toJson(getUserData(MineBindMobilePhoneActivity.this));
                            PrefsHelper.putValue("userData", getUserDataJson(MineBindMobilePhoneActivity.this));

                            finish();

                        } else {
                            // The numeric result code is prefixed to the failure text, e.g. 40026
                            // followed by the binding-failed string.
                            DeviceScanUtils.showToast(MineBindMobilePhoneActivity.this,
                                    code + getString(R.string.k_binding_failed),
                                    DeviceScanUtils.ToastType.ERROR);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        DeviceScanUtils.showToast(MineBindMobilePhoneActivity.this, getString(R.string.k_binding_failed), DeviceScanUtils.ToastType.ERROR);
                    }
                }));
                break;
        }
    }

    /**
     * 120000 ms in 1000 ms steps gives about 120 ticks. Each tick shows whole seconds left, e.g.
     * 119999 ms truncates to 119 and displays "119," followed by the reacquiring text.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btGetConfirmCode.setText(millisUntilFinished / 1000 + "," + getString(R.string.reacquiring));
        }

        @Override
        public void onFinish() {
            btGetConfirmCode.setEnabled(true);
            // the button was made non-clickable when the code was sent
            btGetConfirmCode.setClickable(true);
            // Restores the red background that the success branch replaced with the disabled one.
            btGetConfirmCode.setBackground(getDrawable(R.drawable.red_circle_bg_shape));
            btGetConfirmCode.setText(getString(R.string.reacquiring));
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * These static accessors read or write the instance fields of the given activity; the
     * anonymous callbacks use them to reach action, mobileNumber, userData and userDataJson.
     */
    public static String getAction(MineBindMobilePhoneActivity mineBindMobilePhoneActivity) {
        return mineBindMobilePhoneActivity.action;
    }

    public static String getMobileNumber(MineBindMobilePhoneActivity mineBindMobilePhoneActivity) {
        return mineBindMobilePhoneActivity.mobileNumber;
    }

    public static UserDataBean getUserData(MineBindMobilePhoneActivity mineBindMobilePhoneActivity) {
        return mineBindMobilePhoneActivity.userData;
    }

    /**
     * Assigns the field and returns the value just stored.
     */
    public static UserDataBean setUserData(MineBindMobilePhoneActivity mineBindMobilePhoneActivity, UserDataBean userData) {
        mineBindMobilePhoneActivity.userData = userData;
        return mineBindMobilePhoneActivity.userData;
    }

    public static String getUserDataJson(MineBindMobilePhoneActivity mineBindMobilePhoneActivity) {
        return mineBindMobilePhoneActivity.userDataJson;
    }

    public static String setUserDataJson(MineBindMobilePhoneActivity mineBindMobilePhoneActivity, String userDataJson) {
        mineBindMobilePhoneActivity.userDataJson = userDataJson;
        return mineBindMobilePhoneActivity.userDataJson;
    }

}
