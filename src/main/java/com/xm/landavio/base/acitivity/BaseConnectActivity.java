/*
 * Adds nothing to BaseActivity's creation flow; the class only calls BleClient.getInstance once,
 * when it is first loaded.
 */
package com.xm.landavio.base.acitivity;

import android.os.Bundle;

import app.core.BleClient;

public abstract class BaseConnectActivity extends BaseActivity {
    static {
        BleClient.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

}
