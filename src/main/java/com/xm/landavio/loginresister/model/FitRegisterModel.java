/*
 * Keeps no state of its own, passes the Application to FitBaseNetModel, and ignores whatever text
 * successJson receives.
 */
package com.xm.landavio.loginresister.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.landavio.base.model.FitBaseNetModel;

public class FitRegisterModel extends FitBaseNetModel {
    public FitRegisterModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void successJson(String data) {

    }
}
