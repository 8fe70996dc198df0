/*
 * Receives BLE characteristic notifications for the current fitness device and turns them into
 * LiveData updates. The notify callback, registered through either enableNotifyCallBack overload,
 * treats a two-byte payload as a wristband heart rate and stores it. Any other payload is stored
 * as raw data on the DeviceManager's current device and handed to the treadmill, bike or boat
 * parser according to the device type. Each parser adds the latest heart rate and device type to
 * the parsed SportData and posts it. The treadmill and bike parsers also post isRunning.
 */
package com.xm.landavio.common.model;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import app.ble.device.DeviceInfo;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceType;
import app.sport.util.DeviceTypes;
import app.sport.data.SportData;
import app.util2.MathUtils;

import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.common.bean.BlueStateMsg;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.BoatDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.BoatSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;

import org.greenrobot.eventbus.EventBus;

/**
 * description 设备通用的一些方法
 */
public class FitDeviceRunningModel extends AndroidViewModel {

    //心跳数
    public int heartCount = 0;
    /**
     * Becomes true on the first two-byte notification; nothing in this class sets it back to
     * false.
     */
    public boolean wearConnected = false;
    public boolean boatStartAnimationFlag;

    //蓝牙通知回调：两字节数据为手环心率，其余为运动设备数据
    private BleNotifyCallback<BleDevice> notifyCallBack = new BleNotifyCallback<BleDevice>() {

        @Override
        public void onNotifySuccess(BleDevice device) {
            super.onNotifySuccess(device);
        }

        @Override
        public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
            // A notification without a value is dropped before any state changes, so heartCount
            // and the stored raw data keep their previous values.
            if (characteristic.getValue() == null) {
                return;
            }

            if (characteristic.getValue().length == 2) {
                wearConnected = true;
                // The two bytes go through MathUtils.bytesToHex and the resulting text is read as
                // base 16; if that text is "0048", heartCount becomes 72. The return keeps a
                // heart-rate packet out of the device parsers.
                heartCount = Integer.parseInt(MathUtils.bytesToHex(characteristic.getValue()), 16);
                return;
            }
            // The current device is read again from DeviceManager on every sports packet, so a
            // device switched elsewhere is picked up without recreating this model; with no
            // current device the packet is ignored.
            DeviceInfo currentDevice = DeviceManager.getInstance().getCurrentDevice();
            if (currentDevice == null) {
                return;
            }
            mConnectedDevice = currentDevice;
            DeviceType deviceType = mConnectedDevice.getDeviceType();
            // The raw bytes must be stored before dispatch because every parser reads them back
            // from mConnectedDevice rather than from the characteristic.
            mConnectedDevice.setRawData(characteristic.getValue());
            //通告连接的设备开始接收数据了
            if (DeviceTypes.isStepperOrTreadmill(deviceType)) {
                // The heart rate passed on is the last value stored by a two-byte packet or by
                // setHeartCount, not one from this packet; it stays 0 until either happens.
                parseTreadData(heartCount);
            } else if (DeviceTypes.isBikeType(deviceType)) {
                parseBicycleData(heartCount);
            } else if (deviceType == DeviceType.Boat) {
                // Device types outside these three groups have their raw data stored but are not
                // parsed or posted.
                pareBoatData(heartCount);
            }
        }
    };
    private MutableLiveData<RunningSportDataBean> treadMillData = new MutableLiveData<>();
    private MutableLiveData<BicycleSportDataBean> bicycleData = new MutableLiveData<>();

    public MutableLiveData<BoatSportDataBean> getBoatData() {
        return boatData;
    }

    private MutableLiveData<BoatSportDataBean> boatData = new MutableLiveData<>();

    /**
     * 跑步机是否开始跑步
     */
    public MutableLiveData<Boolean> isRunning = new MutableLiveData<>();
    private BleClient<BleDevice> ble;
    private TreadmillDataUtils treadmillDataUtils;
    private BicycleDataUtils bicycleDataUtils;
    private BoatDataUtils boatDataUtils;

    public MutableLiveData<Boolean> getIsRunning() {
        return isRunning;
    }

    private DeviceInfo mConnectedDevice;

    /**
     * mConnectedDevice is captured here and refreshed from DeviceManager on each data
     * notification.
     */
    public FitDeviceRunningModel(@NonNull Application application) {
        super(application);
        ble = BleClient.getInstance();
        mConnectedDevice = DeviceManager.getInstance().getCurrentDevice();
        treadmillDataUtils = TreadmillDataUtils.getInstance(getApplication().getApplicationContext());
        bicycleDataUtils = BicycleDataUtils.getInstance(getApplication().getApplicationContext());
        // The send order is set up front only when a device is already current; parseBicycleData
        // calls setSendOrder again before each parse, so a bike that becomes current later is
        // covered there.
        if (DeviceManager.getInstance().getCurrentDevice() != null) {
            bicycleDataUtils.setSendOrder();
        }
        boatDataUtils = BoatDataUtils.getInstance(getApplication().getApplicationContext());
    }

    /**
     * 解析船机数据
     */
    private void pareBoatData(int heartCount) {
        // Boat data leaves isRunning untouched; only the treadmill and bike parsers post it.
        SportData sportData = boatDataUtils.processReadData(mConnectedDevice.getRawData(), mConnectedDevice.getRawData().length);
        sportData.setWearHeartRate(heartCount);
        sportData.setDeviceType(DeviceType.getType(mConnectedDevice.getDeviceType()));
        ((MutableLiveData) getBoatData()).postValue(sportData);

    }

    /**
     * 解析单车数据
     */
    private void parseBicycleData(int heartCount) {
        BicycleDataUtils.getInstance(getApplication().getApplicationContext()).setSendOrder();
        SportData sportData = BicycleDataUtils.getInstance(getApplication().getApplicationContext()).processReadData(mConnectedDevice.getRawData(), mConnectedDevice.getRawData().length);
        sportData.setWearHeartRate(heartCount);
        // The cast to raw MutableLiveData lets the SportData returned by processReadData be posted
        // to bicycleData without being checked against the declared bean type.
        sportData.setDeviceType(DeviceType.getType(mConnectedDevice.getDeviceType()));
        ((MutableLiveData) getBicycleData()).postValue(sportData);
        //判断当前数据运动状态
        if (sportData.getCurrentState() == 0x02) {
            // For the bike, current state 0x02 counts as running; every other state posts false,
            // so isRunning is refreshed by every bike packet.
            getIsRunning().postValue(true);
        } else {
            getIsRunning().postValue(false);

        }
    }

    /**
     * 解析跑步机数据
     */
    private void parseTreadData(int heartCount) {
        //解析跑步机数据
        SportData sportData = treadmillDataUtils.processReadData(mConnectedDevice.getRawData(), mConnectedDevice.getRawData().length);
        // treadmillDataUtils is the instance obtained once in the constructor with the application
        // context.
        sportData.setWearHeartRate(heartCount);
        sportData.setDeviceType(DeviceType.getType(mConnectedDevice.getDeviceType()));
        ((MutableLiveData) getTreadMillData()).postValue(sportData);
        //判断当前数据运动状态
        if (sportData.getCurrentState() == 0x03) {
            // For the treadmill, running is state 0x03, not the 0x02 used for bikes.
            getIsRunning().postValue(true);
        } else {
            getIsRunning().postValue(false);
        }
        // State 0x06 also posts a BlueStateMsg of type 0x02 and state 0x06 through
        // EventBus.getDefault().post.
        if (sportData.getCurrentState() == 0x06) {
            BlueStateMsg blueStateMsg = new BlueStateMsg();
            blueStateMsg.setType(0x02);
            blueStateMsg.setState(0x06);
            EventBus.getDefault().post(blueStateMsg);
        }
    }

    public MutableLiveData<BicycleSportDataBean> getBicycleData() {
        return bicycleData;
    }

    public MutableLiveData<RunningSportDataBean> getTreadMillData() {
        return treadMillData;
    }

    /**
     * Overrides the stored heart rate; the next sports packet carries this value unless a two-byte
     * packet replaces it first.
     */
    public void setHeartCount(int heartCount) {
        this.heartCount = heartCount;
    }

    /**
     * Only asks DeviceManager for a status check; no notification is switched off here.
     */
    public void turnOff() {
        DeviceManager.getInstance().sendStatusCheck();
    }

    /**
     * Registers notifyCallBack for the session passed in, regardless of mConnectedDevice.
     */
    public void enableNotifyCallBack(BleDevice currentBleDeviceSession) {
        ble.enableNotify(currentBleDeviceSession, true, notifyCallBack);
    }

    /**
     * Does nothing when mConnectedDevice is null.
     */
    public void enableNotifyCallBack() {
        if (mConnectedDevice != null) {
            ble.enableNotify(mConnectedDevice.getBleDevice(), true, notifyCallBack);
        }

    }
}
