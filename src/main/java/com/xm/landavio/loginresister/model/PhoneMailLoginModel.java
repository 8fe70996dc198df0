/*
 * Asks the server to send a verification code for the given account and, on success, opens the
 * verification screen with the uid and action that the server returned. requestVerifyCode keeps
 * the account, mode and activity in fields because successJson and loadDataFail need them after
 * the request.
 */
package com.xm.landavio.loginresister.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsHelper;
import app.util2.IntentNavigator;

import support.widget.dialog.tip.DeviceScanUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.base.model.FitBaseNetModel;

import java.util.Map;

import net.garrobex.HttpClient;

public class PhoneMailLoginModel extends FitBaseNetModel {
    public Activity activity;
    public String account;
    public String mode;

    public PhoneMailLoginModel(@NonNull Application application) {
        super(application);
    }

    public void requestVerifyCode(Map<String, String> params, Activity activity, String mode, String account) {
        this.account = account;
        this.mode = mode;
        this.activity = activity;
        // Uses the register endpoint to request the code; the caller's params decide what is sent.
        loadData(HttpClient.getInstance().getApiService().register(params));
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
        DeviceScanUtils.showTip((AppCompatActivity) activity, R.string.get_verification_code_failed, DeviceScanUtils.ToastType.ERROR);
    }

    @Override
    public void successJson(String data) {
        JSONObject jsObj = JSON.parseObject(data);
        int code = jsObj.getInteger("code");
        if (code == 1) {
            JSONObject uidObject = jsObj.getJSONObject("data");
            String uid = uidObject.getString("uid");
            // VerifyUid and VerifyAction are saved in preferences; VerificationModel clears both
            // after a successful login check.
            PrefsHelper.putString2("VerifyUid", uid);
            String action = uidObject.getString("action");
            PrefsHelper.putString2("VerifyAction", action);
            // mode and account are passed on unchanged from requestVerifyCode; action is the value
            // that VerificationModel later switches on.
            IntentNavigator.openVerification(activity, mode, action, uid, account);
        } else if (code == 40026) {
            DeviceScanUtils.showTip((AppCompatActivity) activity, R.string.get_verification_code_failed, DeviceScanUtils.ToastType.ERROR);
        } else {
            DeviceScanUtils.showTip((AppCompatActivity) activity, R.string.get_verification_code_failed, DeviceScanUtils.ToastType.ERROR);
        }
    }
}
