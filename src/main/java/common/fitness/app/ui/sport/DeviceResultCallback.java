/*
 * Reads status notifications from the connected machine until one gives a usable state. That
 * status is parsed by the parser for the current device type; then notification is turned off for
 * this callback, the loading dialog closes, type and state go into AppConstants, and the goal
 * screen starts.
 */
package common.fitness.app.ui.sport;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import app.core.common.util.AppConstants;
import app.sport.data.SportData;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;
import landavio.xm.landavio.ui.sport.targetsSport.SetTargetActivity;

/**
 * The connected machine's first status: it becomes the device of the workout and the goal screen opens; this
 * callback then stops listening.
 */
public class DeviceResultCallback extends BleNotifyCallback<BleDevice> {
    public final SportDeviceFragment fragment;

    public DeviceResultCallback(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        // Raw bytes of the notification; their full length is passed as the count to read.
        byte[] value = characteristic.getValue();
        String type = AppConstants.currentDevice.getDeviceType();
        // Types "0" and "5" go to the treadmill parser; every other type goes to the bicycle
        // parser.
        SportData data = type.equals("0") || type.equals("5")
                ? TreadmillDataUtils.getInstance(fragment.getContext()).processReadData(value, value.length)
                : BicycleDataUtils.getInstance(fragment.getContext()).processReadData(value, value.length);
        // A state of -1 or a fragment without an activity leaves notifications on, so a later
        // notification is tried again.
        if (data.getCurrentState() == -1 || fragment.getActivity() == null) {
            return;
        }
        // Notification is turned off first, so only the first usable status moves on to the goal
        // screen.
        fragment.ble.enableNotify(device, false, this);
        fragment.loadingDialog.dismiss();
        // Type and state are stored before the goal screen starts, so they are set when it opens.
        AppConstants.deviceType = type;
        AppConstants.deviceStatus = data.getCurrentState();
        fragment.startActivity(new Intent(fragment.getActivity(), SetTargetActivity.class));
    }
}
