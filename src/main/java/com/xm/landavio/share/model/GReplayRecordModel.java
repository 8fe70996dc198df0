/*
 * Holds three lazily created LiveData values for the screen: the recording flag, a status text and
 * the record bean. Every setter uses postValue, so it can be called from any thread, but the value
 * reaches observers later on the main thread, and several quick posts may collapse into the last
 * one.
 */
package com.xm.landavio.share.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.share.bean.ReplayRecordDataBean;

public class GReplayRecordModel extends AndroidViewModel {

    public MutableLiveData<Boolean> recordingState;
    public MutableLiveData<String> statusMessage;
    public MutableLiveData<ReplayRecordDataBean> recordData;

    public GReplayRecordModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getRecordingState() {
        // On first access the recording flag posts false, so observers start from false rather
        // than from no value.
        if (recordingState == null) {
            recordingState = new MutableLiveData<>();
            recordingState.postValue(false);
        }
        return recordingState;
    }

    public MutableLiveData<String> getStatusMessage() {
        if (statusMessage == null) {
            statusMessage = new MutableLiveData<>();
        }
        return statusMessage;
    }

    public MutableLiveData<ReplayRecordDataBean> getRecordData() {
        if (recordData == null) {
            recordData = new MutableLiveData<>();
        }
        return recordData;
    }

    public void setRecordingState(boolean state) {
        getRecordingState().postValue(state);
    }

    public void setStatusMessage(String msg) {
        getStatusMessage().postValue(msg);
    }

    public void setRecordData(ReplayRecordDataBean data) {
        // Because the value is posted, getRecordData().getValue() still returns the old bean right
        // after this call, until the main thread delivers the post.
        getRecordData().postValue(data);
    }
}
