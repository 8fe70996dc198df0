/*
 * Base view model for the record screens: subclasses supply the title text, and the base lazily
 * creates LiveData for the header title and the record data, plus a dateInfo map that subclasses
 * fill. getTitleData must run before postTitle, since only it creates titleLiveData.
 */
package com.xm.landavio.recordlist.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.recordlist.bean.NewSportRecordBean;

import java.util.Map;

public abstract class RecordBaseModel extends AndroidViewModel {
    public MutableLiveData<String> titleLiveData; //界面头部数据
    public MutableLiveData <NewSportRecordBean> recordLiveData; //界面出数据
    public Map<String , String> dateInfo;
    public RecordBaseModel(@NonNull Application application) {
        super(application);
    }

    public abstract String getTitle();

    public MutableLiveData<String> getTitleData() {
        if (titleLiveData == null){
            titleLiveData = new MutableLiveData<String>();
            // Seeds the new LiveData with the subclass title; postValue delivers it on the main
            // thread later, not before this method returns.
            postTitle(getTitle());
        }
        return titleLiveData;
    }

    public  MutableLiveData <NewSportRecordBean> getRecordData(){
        if (recordLiveData == null){
            recordLiveData = new MutableLiveData<NewSportRecordBean>();
        }
        return recordLiveData;
    }
    public void postTitle(String s) {
        // Throws NullPointerException if getTitleData has not yet been called, because
        // titleLiveData is only created there.
        titleLiveData.postValue(s);
    }
    public void postRecord(NewSportRecordBean s) {
        getRecordData().postValue(s);
    }
}
