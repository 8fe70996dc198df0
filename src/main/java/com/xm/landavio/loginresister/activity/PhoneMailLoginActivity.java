/*
 * Collects a phone number or email and either requests a verification code or reopens the
 * code-entry screen for a code requested shortly before. initData reads the loginWay extra and
 * creates the binding and PhoneMailLoginModel. initView then adjusts the hint, wires the verify
 * and back buttons, and observes the model's error messages to show them as toasts. onVerifyClick
 * checks the input, picks the phone or email type, and uses request times kept in PrefsHelper to
 * choose between the two paths.
 */
package com.xm.landavio.loginresister.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.util2.IntentNavigator;
import app.util2.Validator;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;

import support.widget.dialog.tip.DeviceScanUtils;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityPhoneMailLoginBinding;
import com.xm.landavio.loginresister.model.PhoneMailLoginModel;

import java.util.Date;
import java.util.Map;

/**
 * 手机 邮箱登陆输入页面
 */
public class PhoneMailLoginActivity extends BaseActivity {
    public ActivityPhoneMailLoginBinding binding;
    public Activity activity;
    /**
     * Read from the intent with a default of 0. Only the value 1 allows the phone type, and any
     * other value switches the hint to mail.
     */
    public int  loginWay;
    public String loginType;
    public PhoneMailLoginModel model;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_phone_mail_login;
    }


    @Override
    public void initView() {
        if(loginWay !=1 ){
            binding.accountEdit.setHint(getString( R.string.k_mail));
        }
        binding.getVerifyButton.setOnClickListener(this::onVerifyClick);
        binding.goBackLayout.setOnClickListener(this::onBackClick);
        model.getErrorResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                Toast.makeText(PhoneMailLoginActivity.this.context,errorMessage,Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public void initData() {
        loginWay = getIntent().getIntExtra("loginWay",0);
        activity = this;
        binding = (ActivityPhoneMailLoginBinding)  DataBindingUtil.setContentView(this, getLayoutResId());
        model = new ViewModelProvider(this).get(PhoneMailLoginModel.class);
        binding.setVariable(6, model);
        binding.setLifecycleOwner(this);
    }
    /**
     * 获取验证码点击
     * @param view
     */
    private void onVerifyClick(View view)
    {
        String strAccount = binding.accountEdit.getText().toString().trim();
        // Empty input, and input that is neither a phone number nor an email, each stop with an
        // error toast before any request is built.
        if(strAccount.equals("")){
            DeviceScanUtils.showToast(this,R.string.account_empty,DeviceScanUtils.ToastType.ERROR);
            return;
        }else if(!Validator.isPhone(strAccount) && !Validator.isEmail(strAccount)){
            DeviceScanUtils.showToast(this,R.string.format_error,DeviceScanUtils.ToastType.ERROR);
            return;
        }

        Map<String,String> params = RequestParams.getLangTimeParams();
        // A phone number entered while loginWay is not 1 falls to the email branch and is sent
        // with type email.
        if(Validator.isPhone(strAccount)&&loginWay==1){
            loginType = "phone";
            params.put("type",loginType);
            PrefsHelper.putLong2("PhoneTime",(new Date().getTime()));
            // The phone's reply replaces the stored uid and action, so the next email request
            // starts its own time again.
            PrefsHelper.putBoolean2("GetVerifySuccess",false);
        }else{
            loginType = "email";
            params.put("type",loginType);
            // EmailTime is stamped only while GetVerifySuccess is false, so repeated email
            // requests keep measuring from the first one until a phone request clears the flag.
            if(!PrefsHelper.getBoolean2("GetVerifySuccess")) {
                PrefsHelper.putLong2("EmailTime",(new Date().getTime()));
                PrefsHelper.putBoolean2("GetVerifySuccess",true);
            }
        }

        long emailTime = PrefsHelper.getLong2(loginType.equals("phone") ? "PhoneTime" : "EmailTime");     //第一次获取验证码的时间
        // Each type reads its own time; PhoneTime is written on every phone request, so a phone
        // code is always requested afresh. The result is whole seconds; for example, 1045500 ms
        // now minus 1000000 ms stored gives 45.
        long startTime = (new Date().getTime()-emailTime)/1000;
        params.put("app", "YOUR_APP_ID");
        params.put("password", "YOUR_APP_SECRET");
        params.put("username", strAccount);
        // Only an elapsed time strictly between 1 and 120 seconds reuses the stored uid and
        // action. With 45, the verification screen opens and 45 is saved in VerifyStartTime. With
        // 0 (a time just stamped), 1, 120 or 130, a new code is requested from the model.
        if(startTime<120&&startTime>1){
            String uid = PrefsHelper.getString2("VerifyUid");
            String action = PrefsHelper.getString2("VerifyAction");
            PrefsHelper.putInt2("VerifyStartTime",(int)startTime);
            IntentNavigator.openVerification(activity,strAccount,action,uid,loginType);
        }else{
            model.requestVerifyCode(params,this,strAccount,loginType);
        }
    }



    private void onBackClick(View view) {
        finish();
    }
}
