/*
 * Loads a user-defined program's detail by id through getDefinedModelDetail, the same request
 * CustomProgramDetailModel makes, and publishes the parsed ProgramDetailBean through a lazily
 * created LiveData. The parsed result is also kept in detail for direct reads.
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

public class CustomProgramSettingModel extends FitBaseNetModel {

    public MutableLiveData<ProgramDetailBean> detailLiveData;

    public ProgramDetailBean detail;

    public CustomProgramSettingModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ProgramDetailBean> getDetailLiveData() {
        // Created on first call; read the LiveData through this getter, since the field is null
        // before then.
        if (detailLiveData == null) detailLiveData = new MutableLiveData<>();
        return detailLiveData;
    }

    public void loadDetail(String id) {
        Map<String, String> keyValueParams = RequestParams.getKeyValueParams("mid", id);
        loadData(getHttpApi().getDefinedModelDetail(keyValueParams));
    }

    public void postDetail(ProgramDetailBean detail) {
        getDetailLiveData().postValue(detail);
    }


    @Override
    public void successJson(String json) {
        // Assigned before posting, so detail already holds the new value when observers are
        // notified.
        detail = JsonUtil.fromJson(json, ProgramDetailBean.class);
        postDetail(detail);
    }
}
