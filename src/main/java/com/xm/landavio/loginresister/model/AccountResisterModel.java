/*
 * Sends an account registration request and reacts to the result code by moving on to password
 * setup or showing an error tip. register keeps the activity, name and password in fields so that
 * successJson, which parses the JSON text it is given, can use them later.
 */
package com.xm.landavio.loginresister.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.IntentNavigator;

import support.widget.dialog.tip.DeviceScanUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.base.model.FitBaseNetModel;

import java.util.Map;

import net.garrobex.HttpClient;

public class AccountResisterModel extends FitBaseNetModel {
    public Activity activity;
    public String password;
    public String account;

    public AccountResisterModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The params map goes to registerByAccount as it is; name and password are not added to it
     * here and are only remembered for the next screen.
     */
    public void register(Map<String, String> params,
                         Activity activity,
                         String name,
                         String password) {
        this.password = password;
        this.account = name;
        this.activity = activity;
        loadData(HttpClient.getInstance().getApiService().registerByAccount(params));
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void successJson(String data) {
        JSONObject jsObj = JSON.parseObject(data);
        int code = jsObj.getInteger("code");
        // Only codes 1, 40001 and 40022 are handled; any other code falls through the switch and
        // shows nothing.
        switch (code) {
            case 1:
                IntentNavigator.openSettingPasswordByName(activity, account, password);
                break;
            case 40001:
                DeviceScanUtils.showTip((AppCompatActivity) activity, R.string.account_already_exists, DeviceScanUtils.ToastType.ERROR);
                break;
            case 40022:
                DeviceScanUtils.showTip((AppCompatActivity) activity, R.string.format_error, DeviceScanUtils.ToastType.ERROR);
                break;
        }
    }
}
