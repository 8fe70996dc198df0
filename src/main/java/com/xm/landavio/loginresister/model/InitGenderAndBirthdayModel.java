/*
 * Adds nothing to FitBaseNetModel beyond its constructor and an empty successJson, so any text it
 * receives is dropped.
 */
package com.xm.landavio.loginresister.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.landavio.base.model.FitBaseNetModel;

public class InitGenderAndBirthdayModel extends FitBaseNetModel {
    public InitGenderAndBirthdayModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void successJson(String data) {

    }
}
