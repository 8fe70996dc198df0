package com.xm.landavio.sport.outdoor.model;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.prefs.PrefsHelper;
import app.util.JsonUtil;
import app.util2.IntentNavigator;

import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.record.bean.SaveResultBean;

/**
 * 保存或者丢弃 模型
 */
public class GOutdoorSportModel extends FitBaseNetModel {

    public SaveResultBean saveResult;
    public Activity activity;

    public GOutdoorSportModel(@NonNull Application application) {
        super(application);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * setActivity must be called first. Distances above 0.2 km (200 m) launch the next screen.
     * Otherwise the data is dropped and sportResult is set to "1". Both paths finish the activity.
     */
    public void saveOrDiscard(float distanceKm) {
        if (distanceKm > 0.2) {
            IntentNavigator.openSportResult(activity);
            activity.finish();
        } else {
            Toast.makeText(activity, "只保存运动距离大于200米的运动数据!",Toast.LENGTH_SHORT).show();
            activity.finish();
            PrefsHelper.putString("sportResult", "1");
        }

    }

    @Override
    public void successJson(String json) {
        saveResult = JsonUtil.fromJson(json, SaveResultBean.class);

        // The flags are written only when the JSON parses and code is 1. Otherwise the preferences
        // are left unchanged.
        if (saveResult != null && saveResult.getCode() == 1) {
            PrefsHelper.putString("run_record", "1");
            PrefsHelper.putString("sportResult", "1");
        }
    }
}
