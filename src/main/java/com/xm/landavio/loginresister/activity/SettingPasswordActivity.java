/*
 * Lets the user set a password, either for a forgotten password or for the other account flow, and
 * submits it through SettingPasswordModel. initData reads userName, type, action and uid from the
 * intent and builds the binding and model. initView labels the screen and wires the confirm button
 * and two visibility toggles. On confirm, the two entries are checked; if they pass, one of two
 * parameter maps is built according to action and given to the model's submit.
 */
package com.xm.landavio.loginresister.activity;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.prefs.RequestParams;

import support.widget.dialog.tip.DeviceScanUtils;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivitySettingPasswordBinding;
import com.xm.landavio.loginresister.model.SettingPasswordModel;

import java.util.Map;

/**
 * 设置密码
 */
public class SettingPasswordActivity extends BaseActivity {
    public ActivitySettingPasswordBinding binding;
    public Activity activity;
    public String userName;
    public String type;
    /**
     * Defaults to 0 when the extra is absent. The value 1 selects the forgot-password flow, and
     * any other value selects the other flow.
     */
    public int action;
    /**
     * Used only when action is 1; userName and type are used only in the other flow.
     */
    public String uid;
    public SettingPasswordModel model;
    /**
     * Each field has its own flag, so one entry can show plain text while the other stays masked.
     */
    public boolean passwordVisible = false;
    public boolean confirmVisible = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_password;
    }

    @Override
    public void initView() {
        if(action==1){
            binding.tvLabel.setText(getString( R.string.k_forgot_password));
        }
        binding.ivLookPassword1.setOnClickListener(this::togglePasswordVisibility);
        binding.ivLookPassword2.setOnClickListener(this::toggleConfirmVisibility);
        binding.btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither entry is trimmed, so spaces count toward length and matching. For
                // example, abc12 has 5 characters and fails the minimum of 6.
                String password = binding.etPassword.getText().toString();
                String passwordAgain = binding.etPasswordAgain.getText().toString();
                // The checks run in this order: empty, shorter than 6, confirmation empty, match.
                // When the two entries differ, a mismatch message is shown and nothing is submitted.
                if(password.equals("")){
                    DeviceScanUtils.showToast(SettingPasswordActivity.this,R.string.password_empty,DeviceScanUtils.ToastType.ERROR);
                }else if(password.length()<6){
                    DeviceScanUtils.showToast(SettingPasswordActivity.this,R.string.edit_password_6,DeviceScanUtils.ToastType.ERROR);
                }else if(passwordAgain.equals("")){
                    DeviceScanUtils.showToast(SettingPasswordActivity.this,R.string.edit_password_again,DeviceScanUtils.ToastType.ERROR);
                }else if(password.equals(passwordAgain)){
                    // The forgot-password flow sends only the password and uid. The other flow
                    // sends username, password, type and an app key on top of the language and
                    // time parameters. Both also pass action to submit.
                    if(action == 1){
                        Map<String,String> params = RequestParams.getOptionalParams("password",password);
                        params.put("uid",uid);
                        model.submit(activity,params,action);
                    }else{
                        Map<String,String> params = RequestParams.getLangTimeParams();
                        params.put("username",userName);
                        params.put("password",password);
                        params.put("type",type);
                        params.put("appkey","YOUR_APP_ID");
                        model.submit(activity,params,action);
                    }
                }else{
                    DeviceScanUtils.showToast(SettingPasswordActivity.this,R.string.k_password_inconsistent,DeviceScanUtils.ToastType.ERROR);
                }

            }
        });
        binding.llGoBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        activity = this;
        userName = getIntent().getStringExtra("userName");
        type = getIntent().getStringExtra("type");
        action = getIntent().getIntExtra("action",0);
        uid = getIntent().getStringExtra("uid");
        // binding and model are assigned after the extras are read, and initView relies on both as
        // well as on action.
        binding = (ActivitySettingPasswordBinding)  DataBindingUtil.setContentView(this, getLayoutResId());
        model = new ViewModelProvider(this).get(SettingPasswordModel.class);
        binding.setVariable(25, model);
        binding.setLifecycleOwner(this);
    }

    private void togglePasswordVisibility(View view) {
        if (passwordVisible) {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivLookPassword1.setImageResource(R.mipmap.look);
            passwordVisible = false;
        } else {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivLookPassword1.setImageResource(R.mipmap.not_look);
            passwordVisible = true;
        }
    }

    /**
     * Mirrors togglePasswordVisibility for the confirmation field, flipping only confirmVisible.
     */
    private void toggleConfirmVisibility(View view) {
        if (confirmVisible) {
            binding.etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivLookPassword2.setImageResource(R.mipmap.look);
            confirmVisible = false;
        } else {
            binding.etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivLookPassword2.setImageResource(R.mipmap.not_look);
            confirmVisible = true;
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
