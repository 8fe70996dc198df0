/*
 * View model for the week screen that builds its title and date info with DateUtils.buildWeekInfo
 * for the current date, reading the "title" entry for the header.
 */
package com.xm.landavio.recordlist.model;

import android.app.Application;

import androidx.annotation.NonNull;

import app.prefs.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class WeekRecordModel extends RecordBaseModel {

    public WeekRecordModel(@NonNull Application application) {
        super(application);
        getApplication().getApplicationContext();
        new ArrayList<>();
    }

    @Override
    public String getTitle() {
        // Rebuilt on every call, so a map stored with setDateInfo is replaced by the current
        // week's.
        dateInfo = DateUtils.buildWeekInfo(new Date());
        return dateInfo.get("title");
    }

    public Map<String , String> getDateInfo(){
        if (dateInfo == null){
            dateInfo =  DateUtils.buildWeekInfo(new Date());
        }
        return dateInfo;
    }
    public void setDateInfo(Map<String , String> dateInfo){
        this.dateInfo = dateInfo;
    }

}
