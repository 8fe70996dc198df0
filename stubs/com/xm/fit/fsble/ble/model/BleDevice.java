// Stand-in for the maker's BLE SDK model (com.xm.fit.fsble, not served), the heaton BleLib device under the maker's
// package: the one implementation; cn.com.heaton.blelibrary.ble.model.BleDevice extends it, so either name fits.
package com.xm.fit.fsble.ble.model;

import android.bluetooth.BluetoothProfile;

public class BleDevice {
    private final String address;
    private final String name;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private boolean writePending;

    public BleDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getBleAddress() {
        return address;
    }

    public String getAddress() {
        return address;
    }

    public String getBleName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int state) {
        connectionState = state;
    }

    /** Marks that commands are queued for the device (the Java version's DeviceCommander). */
    public void setWritePending(boolean writePending) {
        this.writePending = writePending;
    }

    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == BluetoothProfile.STATE_CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == BluetoothProfile.STATE_DISCONNECTED;
    }
}
