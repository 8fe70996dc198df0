/*
 * Takes an account that is either a phone number or an email, validates it, and passes it with its
 * type to AccountResisterModel.register. initData creates the binding and the model that initView
 * and the submit handler use, so it must run before initView.
 */
package com.xm.landavio.loginresister.activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.util2.Validator;
import app.prefs.RequestParams;

import com.kongzue.dialog.v3.TipDialog;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityAccountResisterBinding;
import com.xm.landavio.loginresister.model.AccountResisterModel;

import java.util.Map;

/**
 * 是一个注册页面
 * 注册是邮箱或手机号登录
 */
public class AccountResisterActivity extends BaseActivity {

    public ActivityAccountResisterBinding binding;
    public AccountResisterModel model;
    public Activity activity;
    public String loginType;

    @Override
    public void initView() {
        binding.nextButton.setOnClickListener(v -> onSubmitClick(v));
        binding.goBackLayout.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void initData() {
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_resister);
        model = new ViewModelProvider(this).get(AccountResisterModel.class);
        binding.setVariable(22, model);
        binding.setLifecycleOwner(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_resister;
    }

    private void onSubmitClick(View v) {
        String text = binding.accountEdit.getText().toString();
        // The empty check comes first, so an empty entry gets the account_empty message rather
        // than the format error.
        if (text.equals("")) {
            TipDialog.show((AppCompatActivity) activity, R.string.account_empty, TipDialog.TYPE.ERROR);
            return;
        }
        if (!Validator.isPhone(text) && !Validator.isEmail(text)) {
            TipDialog.show((AppCompatActivity) activity, R.string.format_error, TipDialog.TYPE.ERROR);
            return;
        }
        Map<String, String> params = RequestParams.getLangTimeParams();
        // 判断类型，是手机还是邮箱
        if (!Validator.isEmail(text)) {
            loginType = "phone";
            params.put("type", "phone");

        } else {
            loginType = "email";
            params.put("type", "email");
        }

        params.put("username", text);
        // The same text and type are sent both inside params and as separate arguments.
        model.register(params, activity, text, loginType);
    }

    private void onCloseClick(View v) {
        finish();
    }
}
