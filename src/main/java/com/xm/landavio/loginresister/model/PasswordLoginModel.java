/*
 * Checks that the account and password are filled in, sends them to the login endpoint, and turns
 * the reply code into either a stored uid plus the main screen or an error tip. login keeps the
 * activity in a field because loadDataFail and successJson both show tips on it after the request.
 */
package com.xm.landavio.loginresister.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.util2.IntentNavigator;

import support.widget.dialog.tip.DeviceScanUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.base.model.FitBaseNetModel;

import java.util.Map;

import net.garrobex.HttpClient;

public class PasswordLoginModel extends FitBaseNetModel {
    public Activity activity;

    public PasswordLoginModel(@NonNull Application application) {
        super(application);
    }

    public void login(Activity activity, String account, String password) {
        this.activity = activity;
        // The account is checked first, so when both fields are empty only the account tip appears
        // and no request is sent.
        if (account.equals("")) {
            DeviceScanUtils.showTip((AppCompatActivity) activity,
                    R.string.account_empty,
                    DeviceScanUtils.ToastType.ERROR);
        } else if (password.equals("")) {
            DeviceScanUtils.showTip((AppCompatActivity) activity,
                    R.string.password_empty,
                    DeviceScanUtils.ToastType.ERROR);
        } else {
            // The language and time parameters come from RequestParams; username and password are
            // added on top of them.
            Map<String, String> params = RequestParams.getLangTimeParams();
            params.put("username", account);
            params.put("password", password);
            loadData(HttpClient.getInstance().getApiService().login(params));
        }
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
        // This tip is shown after the base failure handling has run.
        DeviceScanUtils.showTip((AppCompatActivity) activity,
                R.string.login_failed,
                DeviceScanUtils.ToastType.ERROR);
    }

    @Override
    public void successJson(String data) {
        JSONObject jsObj = JSON.parseObject(data);
        int code = jsObj.getInteger("code");
        switch (code) {
            case 1:
                // The integer id is turned into text, so an id of 42 is stored as 42.
                PrefsHelper.putString2("uid",
                        jsObj.getJSONObject("data").getInteger("id") + "");
                IntentNavigator.openMain(activity);
                break;
            // Codes 40005 and 40010 show the same account-or-password error; any other code shows
            // nothing.
            case 40005:
                DeviceScanUtils.showTip((AppCompatActivity) activity,
                        R.string.password_account_error,
                        DeviceScanUtils.ToastType.ERROR);
                break;
            case 40010:
                DeviceScanUtils.showTip((AppCompatActivity) activity,
                        R.string.password_account_error,
                        DeviceScanUtils.ToastType.ERROR);
                break;
        }
    }
}
