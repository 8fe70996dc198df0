/*
 * Lets the user enter a verification code sent to an account and submit it, with a countdown
 * before another code can be requested. initData reads the account, action, uid and type extras
 * and builds the binding and VerificationModel. initView starts the countdown and wires the
 * buttons. The countdown length depends on the elapsed seconds stored in PrefsHelper under
 * VerifyStartTime.
 */
package com.xm.landavio.loginresister.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.util2.IntentNavigator;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityVerificationBinding;
import com.xm.landavio.loginresister.model.VerificationModel;

import java.util.Map;

/**
 * 短信验证码输入页面
 */
public class VerificationActivity extends BaseActivity {
    public ActivityVerificationBinding binding;
    public Activity activity;
    /**
     * Holds the account shown on screen; it is also sent as the username when a code is resent.
     */
    public String phoneNumber;
    public String action;
    public String uid;
    public String type;
    public VerificationModel model;
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_verification;
    }

    @Override
    public void initView() {
        binding.tvPhoneNumber.setText(phoneNumber);
        // countdown continues from the time already elapsed since the last code request
        long startTime =  120000L -   PrefsHelper.getInt2("VerifyStartTime") * 1000L;
        // For example, a stored 45 gives 120000 - 45000 = 75000 ms, so the label counts down from
        // about 75. Each tick keeps resend disabled, and only onFinish enables resend and the help
        // link.
        countDownTimer = new CountDownTimer(startTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvResend.setEnabled(false);
                long s = millisUntilFinished / 1000;
                binding.tvResend.setText(s + "," + getString(R.string.reacquiring));
            }

            @Override
            public void onFinish() {
                binding.tvVerifyHelp.setEnabled(true);
                binding.tvResend.setEnabled(true);
                binding.tvResend.setText(getString(R.string.reacquiring));
            }
        }.start();
        binding.btConfirm.setOnClickListener(this::onSubmitClick);
        binding.llGoBack.setOnClickListener(this::onBackClick);
        binding.tvVerifyHelp.setOnClickListener(this::onSupportClick);

        binding.tvResend.setOnClickListener(this::onResendClick);
    }

    @Override
    public void initData() {
        activity = this;
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        action = getIntent().getStringExtra("action");
        uid = getIntent().getStringExtra("uid");
        type = getIntent().getStringExtra("type");
        binding = (ActivityVerificationBinding)  DataBindingUtil.setContentView(this, getLayoutResId());
        model = new ViewModelProvider(this).get(VerificationModel.class);
        binding.setVariable(31, model);
        binding.setLifecycleOwner(this);
    }

    private void  onSubmitClick(View view){
        String code = binding.verifyCodeView.getInputContent();
        // The code is sent with the type, action and uid received from the intent, on top of the
        // user parameters.
        Map<String,String> params = RequestParams.getUserParams();
        params.put("type",type);
        params.put("code",code);
        params.put("action",action);
        params.put("uid",uid);
        model.verify(activity,params);
    }

    private void onResendClick(View view){

        Map<String,String> params = RequestParams.getLangParams();
        params.put("type",type);
        params.put("username", phoneNumber);
        params.put("app", "YOUR_APP_ID");
        params.put("password", "YOUR_APP_SECRET");

        // Resend uses the account and type this screen was opened with; the final true is passed
        // through to the model's resendCode.
        model.resendCode(params,this,phoneNumber,type,true);
    }

    private void onBackClick(View view){finish();}

    private void onSupportClick(View view){

        IntentNavigator.openAboutVerificationHelp(activity);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the binding after the screen is destroyed.
        // countDownTimer is null only if initView never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
