/*
 * Logs how the Bluetooth library's start-up ended, under the FSApplication tag; on failure the
 * code is written as it is.
 */
package app.sport.core;

import android.util.Log;

import bluetooth.le.library.core.manager.BleManager;

/**
 * How the Bluetooth library's start-up ended.
 */
public class BleConnectCallback implements BleManager.InitCallback {

    @Override
    public void onSuccess() {
        Log.i("FSApplication", "Bluetooth ready");
    }

    @Override
    public void onFailed(int code) {
        Log.w("FSApplication", "Bluetooth unavailable: " + code);
    }
}
