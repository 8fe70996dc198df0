// Stand-in for heaton BleLib (cn.com.heaton.blelibrary, not served): a characteristic read.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleReadCallback<T> {
    public void onRead(T device, BluetoothGattCharacteristic characteristic) {
    }
}
