/*
 * A bare AndroidViewModel base that keeps the Application it is given and adds no state or
 * behavior of its own.
 */
package com.xm.landavio.base.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class FitBaseModel extends AndroidViewModel {
    public FitBaseModel(@NonNull Application application) {
        super(application);
        getApplication().getApplicationContext();
    }
}
