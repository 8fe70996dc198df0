/*
 * Scans for Bluetooth devices, keeps the matches in lists and connects the one chosen by position.
 * scan() collects sport devices with a strong enough signal into fitSportDevices, sorts them by
 * signal when the scan stops and posts a copy through getScanDevices(). connect(position) indexes
 * that posted list, hands the device to the DeviceManager singleton and connects with
 * connectCallback. That callback retries failures and, once the link is ready, installs
 * notifyCallBack, which feeds incoming bytes to the manager. wearScan() and connectWear(position)
 * follow the same scan, post and pick order for wristbands, and connectWearCallback enables
 * wearNotifyCallBack once the link is ready.
 */
package com.xm.landavio.common.model;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import app.core.callback.ConnectCallback;
import app.core.callback.DisconnectCallback;
import app.ble.model.ConnectState;
import app.ble.parser.BroadcastParser;
import app.ble.device.DeviceInfo;
import app.ble.device.DeviceType;
import app.ble.device.DeviceManager;
import app.sport.util.DeviceTypes;
import app.sport.util.ToastUtils;
import app.util2.AppConfig;
import lib.sdk.app.util.ErrorReporter;

import com.alibaba.fastjson.JSON;
import com.landavio.R;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.common.bean.BlueStateMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description 搜索蓝牙设备解析到列表
 */
public class FitScanModel extends FitBaseNetModel {

    public static int scanCount = 10;

    private MutableLiveData<Boolean> loadAllDevice = new MutableLiveData<>();

    //为true时只添加踏步机和跑步机
    public boolean isPlan;

    public void setIsPlan(boolean isPlan) {
        this.isPlan = isPlan;
    }

    public boolean isAdd = false;

    private MutableLiveData<DeviceInfo> connectedDevice;

    private MutableLiveData<List<DeviceInfo>> scanDevices;

    public MutableLiveData<List<DeviceInfo>> getScanDevices() {
        // Created on first call and filled only when a sport scan stops.
        if (scanDevices == null) {
            scanDevices = new MutableLiveData<>();
        }
        return scanDevices;
    }

    /**
     * 扫描全部设备
     */
    private List<DeviceInfo> fitSportDevices;

    private BleClient<BleDevice> ble;

    /** 扫描到蓝牙设备数据集合 **/
    private ArrayList<DeviceInfo> mWearLists = new ArrayList<>();

    /** 扫描到的所有手环设备数据集合 **/
    private MutableLiveData<List<DeviceInfo>> wearScanDevices = new MutableLiveData<>();

    /** 扫描时复用的运动设备 **/
    private DeviceInfo mSportDevice;


    public MutableLiveData<List<DeviceInfo>> getWearScanDevices() {
        if (wearScanDevices == null) {
            wearScanDevices = new MutableLiveData<>();
        }
        return wearScanDevices;
    }

    public MutableLiveData<Boolean> getOnlyScanWearDevice() {
        if (onlyScanWearDevice == null) {
            onlyScanWearDevice = new MutableLiveData<>();
        }
        return onlyScanWearDevice;
    }

    private MutableLiveData<Boolean> onlyScanWearDevice;
    //蓝牙未开启时通知
    public MutableLiveData<Boolean> noDeviceScan = new MutableLiveData<>();

    public MutableLiveData<Boolean> getNoDeviceScan() {
        return noDeviceScan;
    }

    public MutableLiveData<DeviceManager> getSportManager() {
        return mSportManager;
    }

    private MutableLiveData<DeviceManager> mSportManager = new MutableLiveData<>();

    /*当前选择设备position*/
    private MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();


    /*当前选择设备position*/
    private MutableLiveData<Integer> wearSelectedIndex = new MutableLiveData<>();

    public MutableLiveData<Integer> getWearSelectedIndex() {
        return wearSelectedIndex;
    }

    private int type[] = {0, 2, 3, 5, 10};

    public FitScanModel(@NonNull Application application) {
        super(application);
        initData();
    }

    public static final String blueAddress = "blueAddress";
    /** 手环扫描 **/

    private BleNotifyCallback<BleDevice> wearNotifyCallBack = new BleNotifyCallback<BleDevice>() {

        @Override
        public void onNotifySuccess(BleDevice device) {

            super.onNotifySuccess(device);
        }

        @Override
        public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {


        }
    };
    /**
     * 手环是否已连接
     */
    private boolean WEAR_BLUETOOTH_IS_CONNECT = false;
    /**
     * Set to true when a wristband link is ready, and to false at most once per drop, guarded by
     * showToast.
     */
    private MutableLiveData<Boolean> wearDeviceConnectStatue = new MutableLiveData<>();

    public MutableLiveData<Boolean> getWearDeviceConnectStatue() {
        return wearDeviceConnectStatue;
    }

    public BleNotifyCallback<BleDevice> getWearNotifyCallBack() {
        return wearNotifyCallBack;
    }

    /**
     * Latch for the wristband drop message: cleared when false is posted and set again only when
     * the wristband reports connected. Example: a connection sets it true, a disconnect posts
     * false and clears it, and a second disconnect callback before reconnecting posts nothing.
     */
    public boolean showToast = true;

    private BleConnectCallback<BleDevice> connectWearCallback = new BleConnectCallback<BleDevice>() {

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            WEAR_BLUETOOTH_IS_CONNECT = true;
            getWearDeviceConnectStatue().postValue(true);
            // The wristband is recorded as DeviceManager's pending device before its notifications
            // are switched on.
            DeviceManager.getInstance().setPendingDevice(device);
            ble.enableNotify(device, true, wearNotifyCallBack);
        }

        @Override
        public void onConnectException(BleDevice device, int errorCode) {
            super.onConnectException(device, errorCode);

        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
        }

        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
        }


        @Override
        public void onConnectTimeOut(BleDevice device) {
            super.onConnectTimeOut(device);

        }

        @Override
        public void onConnectionChanged(BleDevice device) {
            if (device.isConnected()) {
                showToast = true;

            } else if (!device.isConnecting() && device.isDisconnected()) {

                if (showToast) {
                    showToast = false;
                    //通告外界弹窗
                    getWearDeviceConnectStatue().postValue(false);
                }

            }
        }
    };

    private MutableLiveData<Boolean> disconnected = new MutableLiveData<>();
    private DisconnectCallback<BleDevice> notifyCallBack = new DisconnectCallback<BleDevice>() {

        @Override
        public void onNotifySuccess(BleDevice device) {
            super.onNotifySuccess(device);
        }

        @Override
        public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
            // A null characteristic, a null value or no current sport device ends the callback
            // without posting.
            if (characteristic == null) {
                return;
            }
            if (characteristic.getValue() == null) {
                return;
            }
            if (mFitSportManager.getCurrentDevice() == null) {
                return;
            }

            // The raw bytes go to the DeviceManager first and then the same manager instance is
            // posted, so observers of getSportManager read the state after sendData.
            mFitSportManager.sendData(characteristic.getValue());
            getSportManager().postValue(mFitSportManager);
        }
    };

    /*初始化扫描到的手环设备数据*/
    private List<DeviceInfo> initScanWearDeviceData(BleDevice device, int rssi, byte[] scanData) {

        //为外设生成会话实例

        DeviceInfo deviceInfo = BroadcastParser.createSessionIfMatch(device, scanData, rssi);

        // A broadcast that BroadcastParser does not match leaves the list unchanged.
        if (deviceInfo == null) {
            return mWearLists;
        }

        // connectWear only connects entries whose isConnected flag is true, and this line sets it
        // on every matched wristband.
        deviceInfo.setConnected(true);
        boolean flag = false;
        // Duplicate check by address: each stored entry's BleDevice address is compared with the
        // new entry's address. The first sighting in a scan is kept, so its rssi is not refreshed
        // by later packets.
        for (int i = 0; i < mWearLists.size(); i++) {
            if (mWearLists.get(i).getBleDevice().getBleAddress().equals(deviceInfo.getAddress())) {
                flag = true;
                break;
            } else {
                flag = false;
            }
        }
        if (!flag) {
            mWearLists.add(deviceInfo);
        }


        return mWearLists;
    }

    /**
     * Retry budget shared by both retry paths below; connect() resets it to 5 before each new
     * connection.
     */
    private int maxConnectCount = 5;
    public boolean started = false;
    public boolean contain = false;

    private ConnectCallback<BleDevice> connectCallback = new ConnectCallback<BleDevice>() {

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);

            // The ready device is bound to the manager, then disconnectAndReset is given
            // notifyCallBack, the handler that forwards characteristic bytes to sendData.
            mFitSportManager.bindBleDevice(device);
            mFitSportManager.disconnectAndReset(notifyCallBack);

        }

        @Override
        public void onConnectException(BleDevice device, int errorCode) {
            super.onConnectException(device, errorCode);
            // Exceptions retry while the budget is above zero: starting from 5 that gives five
            // retries, and the sixth failure sets state 4 and posts the manager.
            if (maxConnectCount > 0) {
                maxConnectCount--;
                // new Handler() uses the Looper of the thread running this callback, so the
                // reconnect runs on that thread one second later, with started cleared before
                // connectCurrent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        started = false;
                        DeviceManager.getInstance().connectCurrent(connectCallback);
                    }
                }, 1000);
            } else {
                mFitSportManager.setConnectState(4);
                //通告外层数据变化
                getSportManager().postValue(mFitSportManager);
            }
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            // A cancelled connection sets state 5 at once, without retrying.
            mFitSportManager.setConnectState(5);
            getSportManager().postValue(mFitSportManager);
        }

        @Override
        public void onConnectTimeOut(BleDevice device) {
            // Timeouts retry while the budget is zero or more, so starting from 5 there are six
            // retries (5 down to 0) before the seventh timeout sets state 3. Exceptions and
            // timeouts draw on the same counter.
            if (maxConnectCount >= 0) {
                maxConnectCount--;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        started = false;
                        DeviceManager.getInstance().connectCurrent(connectCallback);
                    }
                }, 1000);
            } else {
                mFitSportManager.setConnectState(3);
                //通告外界
                getSportManager().postValue(mFitSportManager);

            }
        }

        @Override
        public void onConnectionChanged(BleDevice device) {
            int connectionState = device.getConnectionState();

            // The device's own connection state is copied into the manager before it is compared
            // with Disconnected.
            mFitSportManager.setConnectState(connectionState);
            // On a disconnect with reconnect enabled, the device status is set to disconnected and a
            // BlueStateMsg is sent. It is type 0x01 when the dropped device has the recorded name, and
            // type 0x02 when no device was recorded. If the names differ, nothing is changed or sent.
            if (mFitSportManager.getConnectState() == ConnectState.Disconnected) {
                if (AppConfig.reconnectEnabled) {
                    if (mFitSportManager.getCurrentDevice().getBleDevice() != null) {
                        if (mFitSportManager.getCurrentDevice().getBleDevice().getBleName().equals(device.getBleName())) {
                            mFitSportManager.updateStatus();
                            BlueStateMsg blueStateMsg = new BlueStateMsg();
                            blueStateMsg.setType(0x01);
                            blueStateMsg.setState(device.getConnectionState());
                            EventBus.getDefault().post(blueStateMsg);
                        }
                    } else {
                        mFitSportManager.updateStatus();
                        BlueStateMsg blueStateMsg = new BlueStateMsg();
                        blueStateMsg.setType(0x02);
                        blueStateMsg.setState(device.getConnectionState());
                        EventBus.getDefault().post(blueStateMsg);
                    }
                }
            }
            // The manager is posted on every connection change, whether or not a BlueStateMsg was
            // sent.
            getSportManager().postValue(mFitSportManager);


        }
    };

    private DeviceManager mFitSportManager;

    /**
     * 加入运动设备
     */
    public void addSportDevice(DeviceInfo deviceInfo) {
        // contain is reset on each call and the loop runs to the end without breaking, so it ends
        // true if any stored entry has the same address.
        contain = false;
        for (int i = 0; i < fitSportDevices.size(); i++) {
            if (fitSportDevices.get(i).getAddress().equals(deviceInfo.getAddress())) {
                contain = true;
            }

        }

        if (!contain) {

            // parseBroadcast runs only for a new address; a device already listed is not parsed
            // again, so its entry keeps the data of its first packet.
            BroadcastParser.parseBroadcast(deviceInfo);

            if (deviceInfo.getDeviceType() != null) {
                // Entries with no parsed type, or with a type that DeviceTypes does not count as a
                // sport device, are dropped.
                if (DeviceTypes.isSportDevice(deviceInfo.getDeviceType())) {

                    // With isPlan set, only Steppers and Treadmill entries are kept.
                    if (isPlan) {
                        if (deviceInfo.getDeviceType() == DeviceType.Steppers || deviceInfo.getDeviceType() == DeviceType.Treadmill) fitSportDevices.add(deviceInfo);
                    } else {
                        fitSportDevices.add(deviceInfo);
                    }

                }
            }

        }

    }


    /**
     * Called from the constructor; calling it again replaces the sport list, the reused scan entry
     * and the manager reference.
     */
    public void initData() {
        ble = BleClient.getInstance();
        fitSportDevices = new ArrayList<>();
        mSportDevice = new DeviceInfo();
        mFitSportManager = DeviceManager.getInstance();

    }

    /*扫描*/
    public void scan() {
        // With Bluetooth off, the error is reported, a toast is shown and true is posted to
        // noDeviceScan, and no scan starts.
        if (!ble.isBluetoothEnabled()) {
            ErrorReporter.getInstance().report(ErrorReporter.ErrorType.BlueToothNotOpen);
            ToastUtils.showToast(getString(R.string.blue_is_not_open));
            getNoDeviceScan().postValue(true);
            return;
        }
        ble.startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onStart() {
                super.onStart();
                // Each scan starts from an empty list. A list posted by an earlier scan is a copy
                // and stays as it is.
                fitSportDevices.clear();
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onStop() {
                super.onStop();

                // Sorted by rssi, highest first: -45 comes before -70, so position 0 in the posted
                // list is the strongest signal.
                fitSportDevices.sort((o1, o2) -> Integer.compare(o2.getRssi(), o1.getRssi()));

                // connect(position) indexes this posted copy, so the positions shown to the user
                // follow this sorted order.
                getScanDevices().postValue(new ArrayList<>(fitSportDevices));
            }


            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanData) {
                // Only packets with an absolute rssi below 80 are considered: -79 passes, while
                // -80 and weaker are skipped.
                if (Math.abs(rssi) < 80) {
                    mSportDevice.bindDevice(device);
                    mSportDevice.setRawData(scanData);
                    mSportDevice.setRssi(rssi);
                    // mSportDevice is overwritten by every packet, so each candidate is cloned;
                    // without the clone every list entry would be the same object holding the
                    // latest packet.
                    addSportDevice(mSportDevice.clone());
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        });
    }

    /*扫描*/
    public void wearScan() {

        // Same Bluetooth check as scan(), posting to the same noDeviceScan.
        if (!ble.isBluetoothEnabled()) {
            ErrorReporter.getInstance().report(ErrorReporter.ErrorType.BlueToothNotOpen);
            ToastUtils.showToast(getString(R.string.blue_is_not_open));
            getNoDeviceScan().postValue(true);
            return;
        }
        ble.startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onStart() {
                super.onStart();
                mWearLists.clear();
            }

            @Override
            public void onStop() {
                super.onStop();
                // Posted as a copy, and connectWear indexes this copy.
                getWearScanDevices().postValue(new ArrayList<>(mWearLists));
            }

            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanData) {
                // Packets with no device or an empty name never reach the wristband parser.
                if (device == null) return;
                if (TextUtils.isEmpty(device.getBleName())) return;
                initScanWearDeviceData(device, rssi, scanData);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        });
    }


    /**
     * 运动设备进行连接
     */
    public void connect(int position) {
        // position must be below the size of the last posted scan list: with three devices, 0 to 2
        // connect and any larger value does nothing.
        List<DeviceInfo> devices = getScanDevices().getValue();

        if (position <= getScanDevices().getValue().size() - 1) {
            mFitSportManager = DeviceManager.getInstance();
            mFitSportManager.initializeDevice(devices.get(position));
            maxConnectCount = 5;
            // BleClient.connectedDevices is cleared and the retry budget reset before each new
            // connection attempt.
            BleClient.connectedDevices.clear();
            mFitSportManager.connectCurrent(connectCallback);
        }
    }

    public MutableLiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    public MutableLiveData<Boolean> getLoadAllDevice() {
        return loadAllDevice;
    }

    public MutableLiveData<DeviceInfo> getConnectedDevice() {
        if (connectedDevice == null) {
            connectedDevice = new MutableLiveData<>();
        }
        return connectedDevice;
    }

    public void setConnectedDevice(DeviceInfo value) {
        getConnectedDevice().postValue(value);
    }

    public void setOnlyScanWearDevice(boolean flag) {
        getOnlyScanWearDevice().postValue(flag);
    }

    /**
     * 连接选中的手环设备
     */
    public void connectWear(int position) {
        // position indexes the list posted by the last wear scan; the entry is connected only when
        // it is non-null and flagged connected.
        DeviceInfo deviceInfo = getWearScanDevices().getValue().get(position);
        if (deviceInfo != null && deviceInfo.isConnected()) {
            ble.connect(deviceInfo.getBleDevice(), connectWearCallback);
        }
    }

    @Override
    public void successJson(String result) {
        JSON.parseObject(result);
    }

    /**
     * 同步设备信息
     */
    public void loadDeviceInformation(String deviceId) {
        // The id goes both to getHttpApi().getDeviceInfo and into params, and both are handed to
        // loadData.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        loadData(getHttpApi().getDeviceInfo(deviceId), params);
    }
}
