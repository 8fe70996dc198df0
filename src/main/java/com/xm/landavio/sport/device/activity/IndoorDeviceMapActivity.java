/*
 * An indoor-device screen that adds nothing to its parent's behaviour. It provides no graph
 * provider, and its layout setup, trigger and screen-off callbacks are empty.
 */
package com.xm.landavio.sport.device.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.xm.landavio.common.inter.GraphItemInterface;

public class IndoorDeviceMapActivity extends IndoorDeviceActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public GraphItemInterface getGraphProvider() {
        // Returns null, so this screen supplies no graph items.
        return null;
    }

    @Override
    public void initSportLayout() {

    }

    @Override
    public void onRightTrigger() {

    }

    @Override
    public void onLeftTrigger() {

    }

    @Override
    public void isScreenOff(boolean isOff) {

    }
}
