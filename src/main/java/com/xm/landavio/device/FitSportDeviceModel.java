/*
 * Holds BLE device state for screens as a view model, with one LiveData for the connected device
 * and one for scanned devices, which starts as an empty list. Connection events arriving at
 * connectCallback write a connect state into the DeviceManager singleton and post its current
 * device on the default EventBus. When a device becomes ready, it is bound to DeviceManager and
 * characteristicListener is passed on. From then on, each changed characteristic's bytes go to
 * deviceManager.sendData and the connected-device LiveData is refreshed.
 */
package com.xm.landavio.device;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import app.core.callback.DisconnectCallback;
import app.ble.device.DeviceInfo;
import app.ble.device.DeviceManager;
import app.ble.model.ConnectState;

import com.xm.fit.fsble.ble.model.BleDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FitSportDeviceModel extends AndroidViewModel {

    static{
        // Touching BleClient in a static block creates its singleton when this class loads, before
        // any instance of the model exists.
        BleClient.getInstance();
    }

    public MutableLiveData<DeviceInfo> connectedDevice;
    public MutableLiveData<List<DeviceInfo>> scanDevices;

    /**
     * Creates the LiveData on first call and returns that same object afterwards, so observers and
     * setConnectedDevice share one instance.
     */
    public MutableLiveData<DeviceInfo> getConnectedDevice() {
        if(connectedDevice == null){
            connectedDevice = new MutableLiveData<>();
        }
        return connectedDevice;
    }


    public MutableLiveData<List<DeviceInfo>> getScanDevices() {
        if(scanDevices == null){
            scanDevices = new MutableLiveData<>();
        }
        return scanDevices;
    }

    /**
     * Uses postValue, so callers on BLE callback threads are fine; if several posts land before
     * the main thread runs, observers see only the last.
     */
    public void setConnectedDevice(DeviceInfo deviceInfo){
        getConnectedDevice().postValue(deviceInfo);
    }

    public FitSportDeviceModel(@NonNull Application application) {
        super(application);
        new ArrayList<>();
        // Field initializers for deviceManager and characteristicListener run before this
        // constructor body, so both are already set when the callback is built.
        connectCallback = new BleConnectCallback<BleDevice>() {
            @Override
            public void onConnectCancel(BleDevice device) {

            }

            @Override
            public void onConnectTimeOut(BleDevice device) {
                // Timeout stores state code 3 and exception stores 4; each then broadcasts the
                // current device on the EventBus.
                deviceManager.setConnectState(3);
                EventBus.getDefault().post(deviceManager.getCurrentDevice());
            }

            @Override
            public void onConnectException(BleDevice device, int throwable) {
                super.onConnectException(device, throwable);
                deviceManager.setConnectState(4);
                EventBus.getDefault().post(deviceManager.getCurrentDevice());
            }

            @Override
            public void onConnectionChanged(BleDevice bleDevice) {
                // The state is written to DeviceManager first, then read back through
                // getCurrentDevice, which must not be null here or the check throws.
                int state = bleDevice.getConnectionState();
                deviceManager.setConnectState(state);
                if(deviceManager.getCurrentDevice().getConnectState() == ConnectState.Disconnected){
                    deviceManager.updateStatus();
                    EventBus.getDefault().unregister(getApplication().getApplicationContext());
                }
                // Posted on every change, whether or not the device went to Disconnected.
                EventBus.getDefault().post(deviceManager.getCurrentDevice());

            }

            @Override
            public void onReady(BleDevice device) {
                super.onReady(device);
                // The device is bound before the listener is handed over, so DeviceManager already
                // holds the ready device when it receives characteristicListener.
                deviceManager.bindBleDevice(device);
                deviceManager.disconnectAndReset(characteristicListener);
            }

        };
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        // Seeds the scan list with an empty list so observers get a non-null value from the start.
        getScanDevices().postValue(deviceInfoList);
    }


    /**
     * Shared singleton; every callback in this class reads and writes connection state through it.
     */
    public DeviceManager deviceManager = DeviceManager.getInstance();

    public BleConnectCallback<BleDevice> connectCallback;

    public DisconnectCallback<BleDevice> characteristicListener = new DisconnectCallback<BleDevice>() {
        @Override
        public void onChanged(BleDevice bleDevice, BluetoothGattCharacteristic characteristic) {
            // If any of the three checks fails, the notification is dropped: no bytes are sent and
            // the LiveData is not touched.
            if(characteristic == null){
                return;
            }
            if(characteristic.getValue() == null){
               return;
            }
            if(deviceManager.getCurrentDevice() == null){
               return;
            }

            // Forwards the raw characteristic bytes, then posts the current device again;
            // postValue notifies observers even when the reference has not changed.
            deviceManager.sendData(characteristic.getValue());
            setConnectedDevice(deviceManager.getCurrentDevice());

        }

        @Override
        public void onNotifySuccess(BleDevice bleDevice) {
            super.onNotifySuccess(bleDevice);
        }
    };

}
