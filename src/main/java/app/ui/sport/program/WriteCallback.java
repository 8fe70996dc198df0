/*
 * Receives each notification from the band and passes the raw bytes to the activity's command
 * reader to parse, then shows the heart rate the reader holds afterwards.
 */
package app.ui.sport.program;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The band's heart rate: kept by the treadmill reader and shown. */
public class WriteCallback extends BleNotifyCallback<BleDevice> {
    public final ProgramSportActivity activity;

    public WriteCallback(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        activity.bleCommander.processReadData(value, value.length);
        // The rate is read into a local here, on the notifying thread, so the UI lambda shows this
        // call's value even if the field changes before the UI thread runs it.
        int heart = activity.bleCommander.wearHeartRate;
        activity.runOnUiThread(() -> activity.tvHeartRate.setText(String.valueOf(heart)));
    }
}
