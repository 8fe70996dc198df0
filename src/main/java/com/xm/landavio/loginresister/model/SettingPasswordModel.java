/*
 * Sends a new password either as a reset or as the last step of registration, chosen by the value
 * passed to submit. That value is kept in a field so successJson reads the reply the right way: a
 * reset leads back to password login, while registration stores the user's gender and uid and
 * moves on to the gender and birthday screen.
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

public class SettingPasswordModel extends FitBaseNetModel {
    public Activity activity;
    /**
     * Set by submit and read by successJson; VerificationModel opens this screen with 1 after a
     * forgetPwd check.
     */
    public int mode;

    public SettingPasswordModel(@NonNull Application application) {
        super(application);
    }

    // mode 1 resets the password, any other value finishes registration
    public void submit(Activity activity, Map<String, String> params, int register) {
        this.activity = activity;
        this.mode = register;
        if (register == 1) {
            loadData(HttpClient.getInstance().getApiService().resetPassword(params));
        } else {
            loadData(HttpClient.getInstance().getApiService().setPassword(params));
        }
    }

    @Override
    public void successJson(String data) {
        // In reset mode a failing code shows nothing; only the registration branch reports a
        // failure.
        if (mode == 1) {
            JSONObject jsObj = JSON.parseObject(data);
            int code = jsObj.getInteger("code");
            if (code == 1) {
                DeviceScanUtils.showTipMessage((AppCompatActivity) activity,
                        getString(R.string.save_success),
                        DeviceScanUtils.ToastType.SUCCESS);
                IntentNavigator.openPasswordLogin(activity);
            }
        } else {
            JSONObject jsObj = JSON.parseObject(data);
            int code = jsObj.getInteger("code");
            if (code == 1) {
                // getIntValue reads the numbers, so a gender of 2 and an id of 42 are stored as
                // the texts 2 and 42.
                PrefsHelper.putString2("gender",
                        jsObj.getJSONObject("data").getIntValue("gender") + "");
                PrefsHelper.putString2("uid",
                        jsObj.getJSONObject("data").getIntValue("id") + "");
                IntentNavigator.openInitGenderAndBirthday(activity);
                // Finishing the activity removes this screen from the back stack once the next one
                // is opened.
                activity.finish();
            } else {
                DeviceScanUtils.showTip((AppCompatActivity) activity,
                        R.string.resister_failed,
                        DeviceScanUtils.ToastType.ERROR);
            }
        }
    }
}
