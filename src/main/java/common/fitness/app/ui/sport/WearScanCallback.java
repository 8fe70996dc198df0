/*
 * Receives the band's notifications and writes the heart rate into the shared TreadmillDataUtils
 * instance for the fragment's context, where other code reads wearHeartRate.
 */
package common.fitness.app.ui.sport;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.xm.landavio.common.dao.TreadmillDataUtils;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** The band's heart-rate measurements (flags, then beats a minute) become the wear heart rate of the workout. */
public class WearScanCallback extends BleNotifyCallback<BleDevice> {
    public final SportDeviceFragment fragment;

    public WearScanCallback(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // Only byte 1 is read, so a value of 0 or 1 bytes is ignored and the last rate stays.
        if (value.length > 1) {
            // The & 0xFF reads the byte unsigned: a byte of 0xB4 gives 180 instead of -76.
            TreadmillDataUtils.getInstance(fragment.getContext()).wearHeartRate = value[1] & 0xFF;
        }
    }
}
