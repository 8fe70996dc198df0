/*
 * Abstract base for scale handling whose public GATT characteristic and UUID fields are shared by
 * subclasses and callers, while subclasses supply the scan-record check, service setup, heart-rate
 * reading, device list and clearing.
 */
package com.lib.bluetooth.dataparse;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.lib.bluetooth.bean.TreadmillInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class ScalePresenter {
	/**
	 * Nothing here assigns these four fields, so each stays null until a subclass or caller sets
	 * it.
	 */
	public BluetoothGattCharacteristic read_characteristic = null;
	public BluetoothGattCharacteristic write_characteristic = null;
	public UUID SERVIE_UUID = null;
	public UUID UUID_HEART_RATE_MEASUREMENT = null;

	// 处理扫描回调
	public abstract boolean initScanData(BluetoothDevice device, int rssi, byte[] scanRecord);

	// 处理服务回调
	public abstract void initServicesDiscovered(List<BluetoothGattService> BluetoothGattServices);

	public abstract int getHeartRate(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

	public abstract ArrayList<TreadmillInfoModel> getDeviceList();

	public abstract void clear();
}
