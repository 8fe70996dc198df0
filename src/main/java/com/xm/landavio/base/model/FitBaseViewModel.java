/*
 * Abstract ViewModel base that exposes the application context and the app's FsApplication, and
 * calls the subclass's initData during construction.
 */
package com.xm.landavio.base.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.xm.landavio.FsApplication;

public abstract class FitBaseViewModel extends AndroidViewModel {
    public Context appContext = getApplication().getApplicationContext();
    /**
     * The cast fails with ClassCastException unless the Application is an FsApplication.
     */
    public FsApplication fsApplication = (FsApplication) getApplication();

    public FitBaseViewModel(@NonNull Application application) {
        super(application);
        // Runs inside this constructor, before any subclass field initializers, so subclass fields
        // set at declaration are still unset inside initData.
        initData();
    }

    public abstract void initData();

    public String getString(int id) {
        return appContext.getString(id);
    }

}
