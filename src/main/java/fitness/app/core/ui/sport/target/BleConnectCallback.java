/*
 * Handles the machine's notification frames while a goal is being set. Each frame's bytes go to
 * one of two parsers, chosen by the device type; the resulting SportData replaces goalData, and
 * its current state is posted to the state model.
 */
package fitness.app.core.ui.sport.target;

import android.bluetooth.BluetoothGattCharacteristic;

import app.sport.data.SportData;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

/** The machine's frames while a goal is chosen: its data and state are kept for the goal pages. */
public class BleConnectCallback extends BleNotifyCallback<BleDevice> {
    public final SetTargetActivity activity;

    public BleConnectCallback(SetTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // The device type must be non-null; types "0" and "5" are parsed by dataHandler, and any
        // other type by controller.
        String type = activity.device.getDeviceType();
        SportData data = type.equals("0") || type.equals("5") ? activity.dataHandler.processReadData(value, value.length)
                : activity.controller.processReadData(value, value.length);
        // Each frame overwrites goalData, so only the latest frame is kept, and its state is
        // posted every time, even when unchanged.
        activity.goalData = data;
        activity.deviceStateModel.postState(data.getCurrentState());
    }
}
