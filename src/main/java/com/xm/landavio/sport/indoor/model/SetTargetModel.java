/*
 * Declares a view model with no members of its own; it only hands the Application to FitBaseModel.
 */
package com.xm.landavio.sport.indoor.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xm.landavio.base.model.FitBaseModel;

public class SetTargetModel extends FitBaseModel {

    public SetTargetModel(@NonNull Application application) {
        super(application);
    }

}
