/*
 * Takes each heart-rate notification from the band and stores its second byte as the heart rate in
 * the treadmill reader's wearHeartRate.
 */
package e.a.a.j.l;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * The chosen band's heart-rate notifications: the latest heart rate is kept for the workout.
 */
public class WearConnectCallback extends BleNotifyCallback<BleDevice> {
    private final ChooseTrainingDeviceActivity activity;

    public WearConnectCallback(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // Frames of one byte or none are skipped. The & 0xFF reads the byte as unsigned, so a raw
        // byte of -106 becomes 150 rather than a negative rate.
        if (value.length > 1) {
            TreadmillDataUtils.getInstance(activity).wearHeartRate = value[1] & 0xFF;
        }
    }
}
