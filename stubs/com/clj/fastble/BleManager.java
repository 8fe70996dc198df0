// Stand-in for FastBle (com.clj.fastble, not served): scan, connect, notify, read and write, on Android's Bluetooth
// adapter for its state and the stand-in devices (com.landavio.standin.ble) for the radio; callbacks on the main looper.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.landavio.standin.ble.StandInDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    private static final BleManager instance = new BleManager();
    private final Handler scanning = new Handler(Looper.getMainLooper()), main = new Handler(Looper.getMainLooper());
    private final Map<String, BleGattCallback> connections = new ConcurrentHashMap<>();
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private Application context;
    private BleScanRuleConfig rule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private List<BleDevice> found = new ArrayList<>();
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval, connectOverTime = 10000;
    private int operateTimeout = 5000;

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    public void initScanRule(BleScanRuleConfig config) {
        rule = config;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    private BluetoothAdapter adapter() {
        return context == null ? null : ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return adapter() != null && adapter().isEnabled();
    }

    public void enableBluetooth() {
        if (adapter() != null) adapter().enable();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(BleScanCallback callback) {
        if (!isBlueEnable() || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        scanCallback = callback;
        found = new ArrayList<>();
        callback.onScanStarted(true);
        List<StandInDevice> devices = StandInDevice.inRange();
        for (int i = 0; i < devices.size(); i++) {
            StandInDevice device = devices.get(i);
            if (!wanted(device)) continue;
            scanning.postDelayed(() -> {
                if (scanCallback != callback) return;
                BleDevice bleDevice = new BleDevice(adapter().getRemoteDevice(device.mac), device.name, device.mac, device.rssi,
                        device.scanRecord());
                found.add(bleDevice);
                callback.onLeScan(bleDevice);
                callback.onScanning(bleDevice);
            }, 50L * (i + 1));
        }
        scanning.postDelayed(this::cancelScan, rule.getScanTimeOut() > 0 ? rule.getScanTimeOut() : 10000);
    }

    private boolean wanted(StandInDevice device) {
        for (UUID uuid : rule.getServiceUuids()) if (uuid.toString().equalsIgnoreCase(device.service())) return true;
        return rule.getServiceUuids().length == 0;
    }

    public void cancelScan() {
        if (scanState != BleScanState.STATE_SCANNING) return;
        scanning.removeCallbacksAndMessages(null);
        scanState = BleScanState.STATE_IDLE;
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        callback.onScanFinished(found);
    }

    /**
     * Unlike FastBle, which fails the connection at once when Bluetooth is off and returns the
     * BluetoothGatt, this stub neither checks the adapter nor returns anything.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        connect(bleDevice, callback, reConnectCount);
    }

    private void connect(BleDevice bleDevice, BleGattCallback callback, int retries) {
        StandInDevice device = StandInDevice.find(bleDevice.getMac());
        if (device == null) {
            main.postDelayed(() -> {
                if (retries > 0) main.postDelayed(() -> connect(bleDevice, callback, retries - 1), reConnectInterval);
                else callback.onConnectFail(bleDevice, new BleException("connect timeout: " + bleDevice.getMac()));
            }, connectOverTime);
            return;
        }
        // Success comes after a fixed 100 ms with status GATT_SUCCESS, whatever the platform link
        // does, since the GATT callback below is empty; FastBle reports success only after the
        // services are discovered.
        main.postDelayed(() -> {
            device.connect();
            BluetoothGatt gatt = bleDevice.getDevice().connectGatt(context, rule.isAutoConnect(), new BluetoothGattCallback() {
            });
            gatts.put(device.mac, gatt);
            connections.put(device.mac, callback);
            log("connected " + device.mac);
            callback.onConnectSuccess(bleDevice, gatt, BluetoothGatt.GATT_SUCCESS);
        }, 100);
    }

    public boolean isConnected(BleDevice bleDevice) {
        StandInDevice device = StandInDevice.find(bleDevice.getMac());
        return device != null && device.isConnected() && connections.containsKey(device.mac);
    }

    public void disconnect(BleDevice bleDevice) {
        StandInDevice device = StandInDevice.find(bleDevice.getMac());
        if (device == null) return;
        device.disconnect();
        BleGattCallback callback = connections.remove(device.mac);
        BluetoothGatt gatt = gatts.remove(device.mac);
        if (gatt != null) gatt.close();
        if (callback != null) main.post(() -> callback.onDisConnected(true, bleDevice, gatt, 0));
    }

    public void disconnectAllDevice() {
        for (StandInDevice device : StandInDevice.inRange()) {
            if (connections.containsKey(device.mac)) disconnect(new BleDevice(null, device.name, device.mac, device.rssi, null));
        }
    }

    public void destroy() {
        cancelScan();
        disconnectAllDevice();
    }

    /** Drops every notification callback of the device. */
    public void clearCharacterCallback(BleDevice bleDevice) {
        StandInDevice device = StandInDevice.find(bleDevice.getMac());
        if (device == null) return;
        // Only these two characteristics lose their notifications here; FastBle's
        // clearCharacterCallback clears the notify, indicate, read and write callbacks of every
        // characteristic.
        device.setNotify(StandInDevice.FFF1, null);
        device.setNotify(StandInDevice.HEART_RATE_MEASUREMENT, null);
    }

    /** The device when it is connected and has this characteristic, else null. */
    private StandInDevice open(BleDevice bleDevice, String service, String characteristic) {
        StandInDevice device = StandInDevice.find(bleDevice.getMac());
        return device != null && isConnected(bleDevice) && device.has(service, characteristic) ? device : null;
    }

    public void notify(BleDevice bleDevice, String service, String characteristic, BleNotifyCallback callback) {
        StandInDevice device = open(bleDevice, service, characteristic);
        if (device == null) {
            main.post(() -> callback.onNotifyFailure(new BleException("no characteristic " + characteristic)));
            return;
        }
        device.setNotify(characteristic, (uuid, value) -> callback.onCharacteristicChanged(value));
        main.post(callback::onNotifySuccess);
    }

    public void stopNotify(BleDevice bleDevice, String service, String characteristic) {
        StandInDevice device = open(bleDevice, service, characteristic);
        if (device != null) device.setNotify(characteristic, null);
    }

    public void write(BleDevice bleDevice, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        StandInDevice device = open(bleDevice, service, characteristic);
        if (device == null) {
            main.post(() -> callback.onWriteFailure(new BleException("no characteristic " + characteristic)));
            return;
        }
        log("write " + characteristic + " " + data.length + " bytes");
        device.write(data);
        // The data goes out in one piece and is reported as packet 1 of 1, while FastBle by
        // default splits data longer than 20 bytes into packets and reports each one.
        main.post(() -> callback.onWriteSuccess(1, 1, data));
    }

    public void read(BleDevice bleDevice, String service, String characteristic, BleReadCallback callback) {
        StandInDevice device = open(bleDevice, service, characteristic);
        String value = device == null ? null : device.read(characteristic);
        if (value == null) main.postDelayed(() -> callback.onReadFailure(new BleException("read timeout " + characteristic)), operateTimeout);
        else main.post(() -> callback.onReadSuccess(value.getBytes(), value));
    }

    private void log(String message) {
        if (log) Log.d("FastBle", message);
    }
}
