/*
 * Abstract contract for a Bluetooth LE device handler. A subclass decides from each scan result
 * (device, RSSI and raw scan record) whether it accepts the device, picks what it needs once GATT
 * services are discovered, and turns a characteristic update into an int. The four public fields
 * start null and are filled in by subclasses or callers.
 */
package com.landavio.lib.dataparse;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.landavio.lib.bean.TreadmillInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class ScalePresenter {
	public BluetoothGattCharacteristic read_characteristic = null;
	public BluetoothGattCharacteristic write_characteristic = null;
	public  UUID SERVIE_UUID = null;
	public  UUID UUID_HEART_RATE_MEASUREMENT = null;
	public abstract ArrayList<TreadmillInfoModel> getDeviceList();
	public abstract boolean initScanData(BluetoothDevice dev, int rssi,byte[] scanRecord);
	public abstract void initServicesDiscovered(List<BluetoothGattService> gattServices);
	public abstract void clear();
	public abstract int getHeartRate(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
