// Stand-in for FastBle (com.clj.fastble, not served): a device a scan found, with its advertisement.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final String name;
    private final String mac;
    private final int rssi;
    private final byte[] scanRecord;

    /**
     * Name and mac are kept as given here, while FastBle reads both from the BluetoothDevice.
     */
    public BleDevice(BluetoothDevice device, String name, String mac, int rssi, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
