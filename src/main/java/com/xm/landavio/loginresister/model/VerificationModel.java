/*
 * After a code has been sent, this either checks it with the server or asks for a new one, and
 * acts on the action value register, login or forgetPwd. verify copies action and uid out of its
 * params so successJson can branch on them; resendCode leaves both unchanged. On success, a
 * register check stores uid and gender and opens the gender and birthday screen, a login check
 * clears the verification preferences and opens the main screen, and a forgetPwd check opens the
 * password screen in reset mode.
 */
package com.xm.landavio.loginresister.model;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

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

/**
 * Checks or resends a verification code. isSendCode decides whether successJson treats a reply as
 * a resend or as a check. resendCode sets it and verify clears it.
 */
public class VerificationModel extends FitBaseNetModel {
    public String action;
    public String uid;
    public boolean isSendCode = false;
    public Activity activity;

    public VerificationModel(@NonNull Application application) {
        super(application);
    }

    public void verify(Activity activity, Map<String, String> params) {
        // Read from the params map, so the caller must put action and uid in it; a missing key
        // leaves the field null.
        action = params.get("action");
        uid = params.get("uid");
        this.activity = activity;
        // Clearing the flag here makes the next reply be read as a check result, even after a
        // resend.
        isSendCode = false;
        loadData(HttpClient.getInstance().getApiService().verifyUser(params));
    }

    public void resendCode(Map<String, String> params,
                           Activity activity,
                           String uid,
                           String action,
                           boolean sendCode) {
        // The caller's flag is stored as it is, so passing false makes the reply be read as a
        // check result.
        isSendCode = sendCode;
        this.activity = activity;

        // The same register endpoint that PhoneMailLoginModel uses to request the first code.
        loadData(HttpClient.getInstance().getApiService().register(params));
    }

    @Override
    public void successJson(String data) {
        // Logs the raw reply together with the current flag.
        Log.e("Result", data + " " + isSendCode);

        JSONObject jsObj = JSON.parseObject(data);
        int code = jsObj.getInteger("code");
        // For a resend, code 1 shows a success tip, 40026 shows a failure tip, and any other code
        // shows nothing.
        if (isSendCode) {
            if (code == 1) {
                DeviceScanUtils.showTip((AppCompatActivity) activity, R.string.k_get_verify_code,
                        DeviceScanUtils.ToastType.SUCCESS);
            }
            if (code == 40026) {
                DeviceScanUtils.showTip((AppCompatActivity) activity, R.string.get_verification_code_failed,
                        DeviceScanUtils.ToastType.ERROR);
            }
        } else {
            // Action values other than register, login and forgetPwd are not handled, and in every
            // case no tip or navigation happens unless the code is 1 or 40023.
            switch (action) {
                case "register":
                    if (code == 1) {
                        // The uid stored here is the one taken from verify's params, not from the
                        // reply; only gender comes from data.
                        int gender = jsObj.getJSONObject("data").getInteger("gender");
                        PrefsHelper.putString2("uid", uid);
                        PrefsHelper.putString2("gender", gender + "");
                        IntentNavigator.openInitGenderAndBirthday(activity);
                        activity.finish();
                    } else if (code == 40023) {
                        DeviceScanUtils.showTip((AppCompatActivity) activity,
                                R.string.verification_check_failed,
                                DeviceScanUtils.ToastType.ERROR);
                    }
                    break;
                case "login":
                    if (code == 1) {
                        // Resets GetVerifySuccess to false, EmailTime to 0, and the VerifyUid and
                        // VerifyAction values saved by PhoneMailLoginModel to empty.
                        PrefsHelper.putBoolean2("GetVerifySuccess", false);
                        PrefsHelper.putLong2("EmailTime", 0L);
                        PrefsHelper.putString2("VerifyUid", "");
                        PrefsHelper.putString2("VerifyAction", "");
                        IntentNavigator.openMain(activity);
                        PrefsHelper.putString2("uid", uid);
                        activity.finish();
                    } else if (code == 40023) {
                        DeviceScanUtils.showTip((AppCompatActivity) activity,
                                R.string.verification_check_failed,
                                DeviceScanUtils.ToastType.ERROR);
                    }
                    break;
                case "forgetPwd":
                    if (code == 1) {
                        // The 1 selects the reset path in SettingPasswordModel.submit.
                        IntentNavigator.openSettingPasswordByAction(activity, 1, uid);
                        activity.finish();
                    } else if (code == 40023) {
                        DeviceScanUtils.showTip((AppCompatActivity) activity,
                                R.string.verification_check_failed,
                                DeviceScanUtils.ToastType.ERROR);
                    }
                    break;
            }
        }
    }
}
