/*
 * View model for the month screen whose title and date info come from DateUtils.buildMonthInfo for
 * the current date, with the "title" entry used as the header text.
 */
package com.xm.landavio.recordlist.model;

import android.app.Application;

import androidx.annotation.NonNull;

import app.prefs.DateUtils;

import java.util.Date;
import java.util.Map;

public class MonthRecordModel extends RecordBaseModel {

    public MonthRecordModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public String getTitle() {
        // Each call rebuilds dateInfo for today, replacing any map stored through setDateInfo.
        dateInfo = DateUtils.buildMonthInfo(new Date());
        return dateInfo.get("title");
    }
    public Map<String , String> getDateInfo(){
        if (dateInfo == null){
            dateInfo =  DateUtils.buildMonthInfo(new Date());
        }
        return dateInfo;
    }
    public void setDateInfo(Map<String , String> dateInfo){
        this.dateInfo = dateInfo;
    }
}
