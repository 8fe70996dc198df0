package core.app.common.ui.index;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.ui.index.DeviceInfoActivity;

/**
 * The machine's connection on the device screen: once ready its notifications are turned on and it is asked for its
 * limits.
 */
public class DeviceConnectListener extends BleConnectCallback<BleDevice> {
    private final DeviceInfoActivity activity;

    public DeviceConnectListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
    }

    @Override
    public void onReady(BleDevice device) {
        activity.deviceManager.connect(device, true, activity.bleCallback);
        activity.controller.startWorkout();
    }
}
