/*
 * Forwards each BLE notification from the connected machine to IndoorSportActivity: the
 * characteristic's raw bytes go, unchanged, to the activity's dataReceiver.receive.
 */
package app.core.base.ui.sport.indoor;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportActivity;

/** The machine's frames during the indoor workout: handed to the activity's receiver. */
public class IndoorSportConnectCallback extends BleNotifyCallback<BleDevice> {
    public final IndoorSportActivity activity;

    public IndoorSportConnectCallback(IndoorSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        // The value is read inside the callback because the characteristic object holds only the
        // most recently notified bytes.
        byte[] value = characteristic.getValue();
        activity.dataReceiver.receive(value);
    }
}
