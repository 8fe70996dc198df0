/*
 * Empty AndroidViewModel that holds only the Application passed to it and has no state of its own.
 */
package com.xm.landavio.recordlist.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class SportRecordModel extends AndroidViewModel {
    public SportRecordModel(@NonNull Application application) {
        super(application);
    }
}
