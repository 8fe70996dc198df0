/*
 * View model for the all-records screen that keeps record data in its own lazily created LiveData
 * rather than the base class's, and returns no title.
 */
package com.xm.landavio.recordlist.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.recordlist.bean.NewSportRecordBean;

public class AllRecordModel extends RecordBaseModel {
    public MutableLiveData<NewSportRecordBean> allRecordLiveData;

    public AllRecordModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public MutableLiveData<NewSportRecordBean> getRecordData() {
        if (allRecordLiveData == null) {
            allRecordLiveData = new MutableLiveData<>();
        }
        return allRecordLiveData;
    }

    @Override
    public void postRecord(NewSportRecordBean newSportRecordBean) {
        // Because getRecordData is overridden, the inherited postRecord would reach this same
        // LiveData, and getTitleData would post the null returned by getTitle.
        getRecordData().postValue(newSportRecordBean);
    }
}
