/*
 * Base for indoor-device screens that run a program. On creation it obtains the program-pattern
 * and chart view models for this activity's scope, then calls readIntent.
 */
package com.xm.landavio.sport.device.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.xm.landavio.sport.device.model.ChartModel;
import com.xm.landavio.sport.device.model.ProgramPatternModel;

/**
 * 抽象出有关程序的处理
 */
public abstract class IndoorDeviceProgramActivity extends IndoorDeviceActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The results are unused here, but get creates each view model and keeps it in the
        // activity's store, where other code using the same scope can reach it.
        ProgramPatternModel programPatternModel = new ViewModelProvider(this).get(ProgramPatternModel.class);
        ChartModel chartModel = new ViewModelProvider(this).get(ChartModel.class);

        readIntent();
    }

    /**
     * Declared final, so subclasses cannot override it.
     */
    public final void readIntent() {
        getIntent();
    }


}
