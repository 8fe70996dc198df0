// Stand-in for heaton BleLib (cn.com.heaton.blelibrary, not served): a connection's changes.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;

public abstract class BleConnectCallback<T> {
    public abstract void onConnectionChanged(T device);

    public void onConnectCancel(T device) {
    }

    public void onConnectTimeOut(T device) {
    }

    public void onConnectException(T device, int errorCode) {
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
    }

    public void onReady(T device) {
    }
}
