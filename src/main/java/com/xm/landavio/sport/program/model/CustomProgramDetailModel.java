/*
 * Fetches a user-defined program's detail by id and publishes the parsed ProgramDetailBean through
 * detailLiveData, and deletes such a program. loadDetail hands the request to the base class
 * loadData; successJson parses the JSON, keeps it in detail and posts it. deleteProgram takes its
 * own path through ApiHelper and finishes the given activity only when the response code is 1.
 */
package com.xm.landavio.sport.program.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import api.request.ApiHelper;
import net.garrobex.ResultCallback;
import net.garrobex.ProgressObserver;
import app.prefs.RequestParams;
import app.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.Map;

public class CustomProgramDetailModel extends FitBaseNetModel {

    public MutableLiveData<ProgramDetailBean> detailLiveData;
    public ProgramDetailBean detail;

    public CustomProgramDetailModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ProgramDetailBean> getDetailLiveData() {
        // Created lazily, so the public field stays null until the first call; postDetail also
        // goes through this getter.
        if (detailLiveData == null) detailLiveData = new MutableLiveData<>();
        return detailLiveData;
    }

    public void loadDetail(String id) {
        // The id is sent under the key "mid".
        Map<String, String> keyValueParams = RequestParams.getKeyValueParams("mid", id);
        loadData(getHttpApi().getDefinedModelDetail(keyValueParams));
    }

    public void deleteProgram(String id, Activity activity) {
        Map<String, String> keyValueParams = RequestParams.getKeyValueParams("mid", id);
        ApiHelper.deleteUserDefinedModel(keyValueParams, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String jsonResult) {
                JSONObject jsonObject = JSON.parseObject(jsonResult);
                // Any code other than 1, and any error reply, leaves the activity open with no
                // feedback.
                int code = jsonObject.getInteger("code");
                if (code == 1) {
                    activity.finish();
                }
            }

            @Override
            public void onError(String jsonResult) {
            }

        }));
    }

    public void postDetail(ProgramDetailBean detail) {
        // postValue may be called from any thread and delivers on the main thread; if several
        // values are posted before delivery, observers see only the last.
        getDetailLiveData().postValue(detail);
    }

    @Override
    public void successJson(String json) {
        // Stored before posting, so detail already holds the new value when observers run.
        detail = JsonUtil.fromJson(json, ProgramDetailBean.class);
        postDetail(detail);
    }
}
