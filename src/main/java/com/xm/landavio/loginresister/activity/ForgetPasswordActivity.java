/*
 * Starts password recovery: the user enters a phone number or email, and the activity asks the
 * server to check it and send a code. On success it opens VerificationActivity with the account,
 * its type, and the uid and action the server returned. Views are looked up directly by id;
 * mEditText is found in initData and read by requestVerificationCode, so initData has to run
 * before the button is pressed. The lang preference that LauncherActivity stores decides whether
 * the field asks for an email.
 */
package com.xm.landavio.loginresister.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import app.prefs.PrefsHelper;
import app.prefs.RequestParams;

import com.kongzue.dialog.v3.TipDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;

import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
    public LinearLayout linearLayout;
    public EditText mEditText;
    public Button button;
    public String accountType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        button = (Button) findViewById(R.id.bt_next);
        linearLayout = (LinearLayout) findViewById(R.id.ll_go_back);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerificationCode();
            }
        });

    }

    @Override
    public void initData() {
        mEditText = (EditText) findViewById(R.id.et_account);
        // Only when lang is "cn" does the field switch to an email hint and email keyboard; any
        // other stored value keeps the layout's defaults.
        if (PrefsHelper.getString("lang").equals("cn")){
            mEditText.setHint(getResources().getString(R.string.input_email));
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    public final void requestVerificationCode() {
        // 先获取账号，然后判断类型
        Map<String, String> paramsMap = RequestParams.getKeyValueParams("appkey", "YOUR_APP_KEY");
        paramsMap.put("account", mEditText.getText().toString());
        if (!mEditText.getText().toString().contains("@")) {
            accountType = "phone";
            paramsMap.put("type", "phone");
        } else {
            accountType = "email";
            paramsMap.put("type", "email");
        }
       // 发送验证码
        ApiHelper.checkPhoneOrEmail(paramsMap,
                new ProgressObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // The response must carry an integer code; fastjson returns null for a
                        // missing key, and unboxing that null throws.
                        int code = (int) jsonObject.getInteger("code");
                        if (code == 1) {
                            // 发送验证码成功，跳转到验证界面
                            String uid = jsonObject.getJSONObject("data").getString("uid");
                            String action = jsonObject.getJSONObject("data").getString("action");
                            // The entered text is passed under phoneNumber whatever its type; the
                            // type extra travels alongside to tell the two cases apart.
                            Intent verificationIntent = new Intent(new Intent(ForgetPasswordActivity.this, VerificationActivity.class));
                            verificationIntent.putExtra("phoneNumber", mEditText.getText().
                                    toString());
                            verificationIntent.putExtra("type", accountType);
                            verificationIntent.putExtra("uid", uid);
                            verificationIntent.putExtra("action", action);
                            startActivity(verificationIntent);
                        } else if (code == 40022) {
                            TipDialog.show(ForgetPasswordActivity.this, R.string.account_error,
                                    TipDialog.TYPE.ERROR);
                        } else if (code == 40005) {
                            TipDialog.show(ForgetPasswordActivity.this, R.string.account_not_exist,
                                    TipDialog.TYPE.ERROR);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                }));
    }
}
