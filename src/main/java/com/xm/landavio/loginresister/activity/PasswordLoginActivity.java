/*
 * Shows the password login screen. initData inflates the data-bound layout and gets the
 * PasswordLoginModel, and initView then wires the controls to them. Tapping login hands the
 * account and password fields to the model's login call; the other controls toggle password
 * visibility, open the forgot-password screen or close the page.
 */
package com.xm.landavio.loginresister.activity;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.util2.IntentNavigator;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityPasswordLoginBinding;
import com.xm.landavio.loginresister.model.PasswordLoginModel;

/**
 * 密码登陆页面
 */
public class PasswordLoginActivity extends BaseActivity {
    public ActivityPasswordLoginBinding binding;
    public Activity activity;
    public PasswordLoginModel model;

    /**
     * Tracks whether the password field shows plain text. It starts false to match the masked
     * field, and only togglePasswordVisibility flips it.
     */
    public boolean passwordVisible = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_password_login;
    }


    @Override
    public void initView() {
        // Every listener here dereferences binding or model, so initData must already have
        // assigned both.
        binding.forgetPasswordText.setOnClickListener(this::onNextClick);
        binding.passwordIcon.setOnClickListener(this::togglePasswordVisibility);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed, so spaces around the password are dropped before login.
                String account = binding.mobileNumberEdit.getText().toString().trim();
                String password = binding.passwordEdit.getText().toString().trim();
                model.login(activity,account,password);
            }
        });
        binding.goBackLayout.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        activity = this;
        binding = (ActivityPasswordLoginBinding)  DataBindingUtil.setContentView(this, getLayoutResId());
        model = new ViewModelProvider(this).get(PasswordLoginModel.class);
        // Sets the layout's generated binding variable to the model, and the lifecycle owner below
        // lets bound LiveData refresh the views.
        binding.setVariable(14, model);
        binding.setLifecycleOwner(this);
    }

    private void togglePasswordVisibility(View view) {
        // Each tap swaps the field between masked and plain text and the icon between look and
        // not_look, then inverts the flag so the next tap reverses it.
        if (passwordVisible) {
            binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.passwordIcon.setImageResource(R.mipmap.look);
            passwordVisible = false;
        } else {
            binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.passwordIcon.setImageResource(R.mipmap.not_look );
            passwordVisible = true;
        }
    }

    private void onBackClick(View view) {
        finish();
    }
    private void onNextClick(View view) {
        IntentNavigator.openForgetPassword(activity);
    }
}
