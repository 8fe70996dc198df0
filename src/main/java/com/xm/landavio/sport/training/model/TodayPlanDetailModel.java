package com.xm.landavio.sport.training.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.util.JsonUtil;
import app.prefs.RequestParams;

import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.Map;

public class TodayPlanDetailModel extends FitBaseNetModel {
    public MutableLiveData<ProgramDetailBean> programLiveData;

    public TodayPlanDetailModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ProgramDetailBean> getProgramLiveData() {

        if (programLiveData == null) {
            programLiveData = new MutableLiveData<>();
        }
        return programLiveData;
    }

    /**
     * The value is sent under the key "mid". The reply arrives in successJson.
     */
    public void loadProgram(String mid) {
        Map<String, String> map = RequestParams.getOptionalParams("mid", mid);
        loadData(getHttpApi().getPlanDetail(map));
    }


    /**
     * postValue allows calls from any thread. Only the latest pending value reaches observers.
     */
    public void postProgram(ProgramDetailBean programDetailBean) {
        getProgramLiveData().postValue(programDetailBean);
    }

    /**
     * A null parse result or a code other than 1 is ignored, and nothing is posted.
     */
    @Override
    public void successJson(String jsonStr) {
        ProgramDetailBean microTaskDetailBean = JsonUtil.fromJson(jsonStr, ProgramDetailBean.class);

        if (microTaskDetailBean != null && microTaskDetailBean.getCode() == 1) {
            postProgram(microTaskDetailBean);
        }


    }
}
