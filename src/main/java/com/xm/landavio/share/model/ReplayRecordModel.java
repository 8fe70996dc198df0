/*
 * Holds a screen's loading flag, error text and replay record as LiveData that outlives
 * configuration changes. Each LiveData is created lazily on its first get. The post methods go
 * through the getters, so they work before anything has observed, and postValue lets them run from
 * background threads.
 */
package com.xm.landavio.share.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.share.bean.ReplayRecordDataBean;

public class ReplayRecordModel extends AndroidViewModel {

    /**
     * Reading these public fields directly skips lazy creation and can return null; the getters
     * always return an instance.
     */
    public MutableLiveData<Boolean> loadingState;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<ReplayRecordDataBean> recordData;

    public ReplayRecordModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getLoadingState() {
        if (loadingState == null) {
            loadingState = new MutableLiveData<>();
            // A new loading state starts as false. postValue is asynchronous, so an observer
            // attached right away may see no value until the main thread runs the post.
            loadingState.postValue(false);
        }
        return loadingState;
    }

    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<ReplayRecordDataBean> getRecordData() {
        if (recordData == null) {
            recordData = new MutableLiveData<>();
        }
        return recordData;
    }

    public void postLoading(boolean isLoading) {
        getLoadingState().postValue(isLoading);
    }

    public void postError(String error) {
        getErrorMessage().postValue(error);
    }

    public void postRecordData(ReplayRecordDataBean dataBean) {
        getRecordData().postValue(dataBean);
    }
}
