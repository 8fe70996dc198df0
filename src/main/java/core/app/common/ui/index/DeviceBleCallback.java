/*
 * Parses the machine's notifications on the device-info screen into the activity's speedText and
 * slopeText, then shows both on the UI thread. A treadmill sends its speed and incline ranges in
 * separate messages, so each message updates one text and the other keeps its earlier value.
 */
package core.app.common.ui.index;

import android.bluetooth.BluetoothGattCharacteristic;

import com.landavio.R;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.ui.index.DeviceInfoActivity;

/**
 * The machine's limits as it reports them: a treadmill's (types 0 and 5) speed and incline ranges, another machine's
 * resistance range, shown on the device screen.
 */
public class DeviceBleCallback extends BleNotifyCallback<BleDevice> {
    private final DeviceInfoActivity activity;

    public DeviceBleCallback(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] bytes = characteristic.getValue();
        String type = activity.device.getDeviceType();
        // The type is compared as text; any other type takes the resistance branch.
        if (type.equals("0") || type.equals("5")) {
            if (bytes[1] == 0x50 && bytes[2] == 0x02) {
                // Byte 4 is the low end and byte 3 the high end, in tenths: bytes 10 and 120 give
                // 1.0~12.0.
                activity.speedText = (bytes[4] & 0xff) / 10.0 + "~" + (bytes[3] & 0xff) / 10.0;
            } else if (bytes[1] == 0x50 && bytes[2] == 0x03) {
                // The same layout without scaling: bytes 0 and 15 give 0~15.
                activity.slopeText = (bytes[4] & 0xff) + "~" + (bytes[3] & 0xff);
            }
        } else {
            activity.runOnUiThread(() -> activity.tvLabel.setText(activity.getString(R.string.k_simple_resist)));
            if (bytes[1] == 0x41 && bytes[2] == 0x02) {
                // Here the bytes are used signed, without & 0xff; with 24 and 10 the texts read
                // 0~24 and 0~10.
                activity.speedText = "0~" + bytes[3];
                activity.slopeText = "0~" + bytes[4];
            }
        }
        // Runs for every notification, even one that matches no branch, and then shows the last
        // known texts again.
        activity.runOnUiThread(() -> {
            activity.tvDeviceSlope.setText(activity.slopeText);
            activity.tvDeviceSpeed.setText(activity.speedText);
        });
    }
}
