/*
 * Loads a program's detail by id through getModelDetail, unlike the two custom-program models,
 * which call getDefinedModelDetail, and publishes the parsed ProgramDetailBean through LiveData
 * while also keeping it in detail.
 */
package com.xm.landavio.sport.program.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.util.JsonUtil;
import app.prefs.RequestParams;

import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.Map;

public class ProgramDetailModel extends FitBaseNetModel {

    public MutableLiveData<ProgramDetailBean> detailLiveData;

    public ProgramDetailBean detail;

    public ProgramDetailModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ProgramDetailBean> getDetailLiveData() {
        // Created on first call, so the field is null until something asks for it.
        if (detailLiveData == null) detailLiveData = new MutableLiveData<>();
        return detailLiveData;
    }

    public void loadDetail(String id) {
        Map<String, String> keyValueParams = RequestParams.getKeyValueParams("mid", id);
        loadData(getHttpApi().getModelDetail(keyValueParams));
    }

    public void postDetail(ProgramDetailBean detail) {
        getDetailLiveData().postValue(detail);
    }


    @Override
    public void successJson(String json) {
        // Parsed and stored first, then posted, so detail is current when observers run.
        detail = JsonUtil.fromJson(json, ProgramDetailBean.class);
        postDetail(detail);
    }
}
