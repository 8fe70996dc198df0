// Stand-in for heaton BleLib (cn.com.heaton.blelibrary, not served): scan, connect, notify, write and read on the
// stand-in devices (com.landavio.standin.ble) with Android's adapter for the Bluetooth state; callbacks on the main looper.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.standin.ble.StandInDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
public class Ble<T extends com.xm.fit.fsble.ble.model.BleDevice> {
    private static final Ble<BleDevice> instance = new Ble<>();
    private static final Map<String, BleDevice> devices = new ConcurrentHashMap<>();
    private static final Map<String, BleConnectCallback<?>> connections = new ConcurrentHashMap<>();
    private static final Object locker = new Object();
    private static final Handler main = new Handler(Looper.getMainLooper()), scanning = new Handler(Looper.getMainLooper());
    private static BleScanCallback<?> scanCallback;

    public static <T extends com.xm.fit.fsble.ble.model.BleDevice> Ble<T> getInstance() {
        return (Ble<T>) instance;
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public Object getLocker() {
        return locker;
    }

    /** The same device object for a MAC, so its connection state is shared by every caller. */
    private static <T> T device(StandInDevice device) {
        BleDevice bleDevice = devices.get(device.mac);
        if (bleDevice == null) devices.put(device.mac, bleDevice = new BleDevice(device.mac, device.name));
        return (T) bleDevice;
    }

    /** Reports each stand-in device in range, and stops after 10 s. */
    public void startScan(BleScanCallback<T> callback) {
        stopScan();
        if (!isBleEnable()) return;
        scanCallback = callback;
        callback.onStart();
        List<StandInDevice> inRange = StandInDevice.inRange();
        for (int i = 0; i < inRange.size(); i++) {
            StandInDevice device = inRange.get(i);
            scanning.postDelayed(() -> callback.onLeScan(device(device), device.rssi, device.scanRecord()), 50L * (i + 1));
        }
        scanning.postDelayed(this::stopScan, 10000);
    }

    public void stopScan() {
        scanning.removeCallbacksAndMessages(null);
        BleScanCallback<?> callback = scanCallback;
        scanCallback = null;
        if (callback != null) callback.onStop();
    }

    public void connect(T device, BleConnectCallback<T> callback) {
        StandInDevice standIn = StandInDevice.find(device.getBleAddress());
        device.setConnectionState(BluetoothProfile.STATE_CONNECTING);
        callback.onConnectionChanged(device);
        main.postDelayed(() -> {
            if (standIn == null) {
                device.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
                callback.onConnectTimeOut(device);
                callback.onConnectionChanged(device);
                return;
            }
            standIn.connect();
            connections.put(standIn.mac, callback);
            device.setConnectionState(BluetoothProfile.STATE_CONNECTED);
            callback.onConnectionChanged(device);
            // The gatt argument is always null here, whereas the library hands over the device's
            // BluetoothGatt.
            callback.onServicesDiscovered(device, null);
            callback.onReady(device);
        }, standIn == null ? 10000 : 100);
    }

    public void disconnect(T device) {
        disconnect(device, (BleConnectCallback<T>) connections.get(device.getBleAddress()));
    }

    public void disconnect(T device, BleConnectCallback<T> callback) {
        StandInDevice standIn = StandInDevice.find(device.getBleAddress());
        if (standIn != null) standIn.disconnect();
        connections.remove(device.getBleAddress());
        device.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
        if (callback != null) main.post(() -> callback.onConnectionChanged(device));
    }

    /** Stops a connection being made, as a disconnect does. */
    public void cancelConnecting(T device) {
        disconnect(device);
    }

    /** Forgets a connect callback: it hears no more changes. */
    public void cancelCallback(BleConnectCallback<T> callback) {
        connections.values().remove(callback);
    }

    public List<T> getConnectedDevices() {
        List<T> connected = new ArrayList<>();
        for (StandInDevice device : StandInDevice.inRange()) {
            if (device.isConnected() && connections.containsKey(device.mac)) connected.add(device(device));
        }
        return connected;
    }

    public void release() {
        stopScan();
        for (T device : getConnectedDevices()) disconnect(device);
    }

    private static StandInDevice connected(com.xm.fit.fsble.ble.model.BleDevice device) {
        StandInDevice standIn = StandInDevice.find(device.getBleAddress());
        return standIn != null && standIn.isConnected() ? standIn : null;
    }

    private static BluetoothGattCharacteristic characteristic(String uuid, byte[] value) {
        // The characteristic built here has no service and zero properties and permissions, unlike
        // one the library reports from a discovered service.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid), 0, 0);
        characteristic.setValue(value);
        return characteristic;
    }

    /** Turns on (or off) the notifications of fff1, or of 2a37 on a heart-rate band. */
    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        StandInDevice standIn = connected(device);
        if (standIn == null) return;
        String uuid = standIn.service().equals(StandInDevice.HEART_RATE) ? StandInDevice.HEART_RATE_MEASUREMENT : StandInDevice.FFF1;
        standIn.setNotify(uuid, enable ? (c, value) -> callback.onChanged(device, characteristic(c, value)) : null);
        if (enable) main.post(() -> callback.onNotifySuccess(device));
    }

    /** Writes to fff2. */
    public boolean write(T device, byte[] data, BleWriteCallback<T> callback) {
        StandInDevice standIn = connected(device);
        if (standIn == null || standIn.service().equals(StandInDevice.HEART_RATE)) return false;
        standIn.write(data);
        if (callback != null) main.post(() -> callback.onWriteSuccess(device, characteristic(StandInDevice.FFF2, data)));
        return true;
    }

    /** Reads a device-information characteristic (180a). */
    public boolean read(T device, UUID service, UUID characteristic, BleReadCallback<T> callback) {
        StandInDevice standIn = connected(device);
        String value = standIn == null ? null : standIn.read(characteristic.toString());
        if (value == null) return false;
        main.post(() -> callback.onRead(device, characteristic(characteristic.toString(), value.getBytes())));
        return true;
    }
}
