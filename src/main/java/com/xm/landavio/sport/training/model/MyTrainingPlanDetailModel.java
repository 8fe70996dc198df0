package com.xm.landavio.sport.training.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.util.JsonUtil;
import app.prefs.RequestParams;

import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.sport.training.bean.MyTrainPlanDetailBean;

import java.util.Map;

/**
 * Loads one training plan and publishes it through a lazily created LiveData.
 */
public class MyTrainingPlanDetailModel extends FitBaseNetModel {
    public MutableLiveData<MyTrainPlanDetailBean> detailLiveData;

    public MyTrainingPlanDetailModel(@NonNull Application application) {
        super(application);
    }

    public void loadDetail(String id) {
        // The plan id is sent under the key "pid".
        Map<String, String> map = RequestParams.getOptionalParams("pid", id);
        loadData(getHttpApi().getPlanList(map));
    }


    /**
     * Only code 1 is posted. Any other code is dropped, so observers see no change on failure.
     */
    @Override
    public void successJson(String jsonStr) {
        MyTrainPlanDetailBean myTrainPlanDetailBean = JsonUtil.fromJson(jsonStr, MyTrainPlanDetailBean.class);
        if (myTrainPlanDetailBean != null && myTrainPlanDetailBean.getCode() == 1) {
            postDetail(myTrainPlanDetailBean);
        }
    }

    /**
     * postValue allows calls from any thread. If several posts land before the main thread runs,
     * observers get only the last one.
     */
    public void postDetail(MyTrainPlanDetailBean myTrainPlanDetailBean) {
        getDetailLiveData().postValue(myTrainPlanDetailBean);
    }

    public MutableLiveData<MyTrainPlanDetailBean> getDetailLiveData() {
        if (detailLiveData == null) {
            detailLiveData = new MutableLiveData<>();
        }
        return detailLiveData;
    }
}
