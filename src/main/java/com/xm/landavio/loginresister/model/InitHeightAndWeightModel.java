/*
 * Saves the user's body data through saveUserInfo and, when the parsed reply has code 1, opens the
 * main screen with the activity remembered by saveHeightAndWeight.
 */
package com.xm.landavio.loginresister.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import app.util2.IntentNavigator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.landavio.base.model.FitBaseNetModel;

import java.util.Map;

import net.garrobex.HttpClient;

public class InitHeightAndWeightModel extends FitBaseNetModel {
    public Activity activity;

    public InitHeightAndWeightModel(@NonNull Application application) {
        super(application);
    }

    public void saveHeightAndWeight(Activity activity, Map<String, String> params) {
        this.activity = activity;
        loadData(HttpClient.getInstance().getApiService().saveUserInfo(params));
    }

    @Override
    public void successJson(String data) {
        JSONObject jsObj = JSON.parseObject(data);
        int code = jsObj.getInteger("code");
        // Any code other than 1 is ignored, so the user stays on the current screen and sees no
        // tip.
        if (code == 1) {
            IntentNavigator.openMain(activity);
        }
    }
}
