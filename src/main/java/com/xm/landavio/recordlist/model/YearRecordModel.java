/*
 * View model for the year screen whose header title is the first four characters of
 * DateUtils.getLastDayOfYear for the current date.
 */
package com.xm.landavio.recordlist.model;

import android.app.Application;

import androidx.annotation.NonNull;

import app.prefs.DateUtils;

import java.util.Date;

public class YearRecordModel extends RecordBaseModel {
    public YearRecordModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public String getTitle() {
        String now = DateUtils.getLastDayOfYear(new Date(),0);
        return now.substring(0,4);
    }

}
