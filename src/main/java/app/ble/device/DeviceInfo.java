/*
 * Holds one fitness device's identity, scan results, versions, connection state and the data model
 * picked for its type. Identity comes from the bound BleDevice: equals compares BleDevice
 * addresses, compareTo orders by deviceKey, and getAddress refreshes the stored address from the
 * BleDevice whenever one is bound. DeviceManager keeps the current instance and reads its type and
 * data model to choose parsers and status updates.
 */
package app.ble.device;

import androidx.annotation.Nullable;

import app.sport.util.DeviceTypes;
import app.ble.base.DeviceModel;
import app.ble.model.ConnectState;
import app.ble.model.DeviceDataModel;
import app.ble.model.DeviceSettingsModel;
import app.ble.model.DeviceStateModel;

import com.xm.fit.fsble.ble.model.BleDevice;

public class DeviceInfo implements Cloneable, Comparable<DeviceInfo> {
    /**
     * Set from the BleDevice address by bindDevice and by the two-argument constructor; compareTo
     * orders on it.
     */
    public String deviceKey;
    public String address;
    public String nickname;
    public String modelName;
    public String deviceId;
    public String name;
    // 设备图标名称
    public String iconName = "device_0.png";
    // 信号强度
    public int rssi;
    // 广播数据
    public byte[] advertisingData;
    public String hardwareVersion;
    public String firmwareVersion;
    public DeviceType deviceType;
    public boolean connected;
    public BleDevice bleDevice;
    public ConnectState connectState;
    /**
     * Chosen by setDeviceIdAndType; DeviceManager skips status work while it is null.
     */
    public DeviceModel dataHandler;

    /**
     * obj must be a DeviceInfo, and both objects must have a bleDevice bound; otherwise the cast
     * or the address call throws instead of returning false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        DeviceInfo other = (DeviceInfo) obj;
        return this.bleDevice.getAddress().equals(other.getBleDevice().getAddress());
    }

    public ConnectState getConnectState() {
        return connectState;
    }

    public DeviceInfo() {

    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {

        this.deviceId = deviceId;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setAdvertisingData(byte[] advertisingData) {
        this.advertisingData = advertisingData;
    }

    /**
     * For example, id 10 gives CircleWalk and deviceId "10". If none of the three DeviceTypes
     * checks matches, dataHandler keeps whatever value it had before.
     */
    public void setDeviceIdAndType(long id) {
        DeviceType type = DeviceType.getDeviceType(id);
        if (DeviceTypes.isStepperOrTreadmill(type)) {
            dataHandler = new DeviceSettingsModel();
        } else if (DeviceTypes.isBikeTypeOrBoat(type)) {
            dataHandler = new DeviceDataModel();
        } else if (DeviceTypes.isSlimming(type)) {
            dataHandler = new DeviceStateModel();
        }
        this.deviceType = type;
        this.deviceId = id + "";
    }

    /**
     * super.clone copies fields shallowly, so the clone shares the advertisingData array, the
     * BleDevice, the ConnectState and the dataHandler with the original.
     */
    @Override
    public DeviceInfo clone() {
        DeviceInfo cloneObj = null;
        ;
        try {
            cloneObj = (DeviceInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
        return cloneObj;
    }

    @Override
    public int compareTo(DeviceInfo o) {
        // Null keys sort first: null against "A" gives -1, "A" against null gives 1, and two nulls
        // give 0.
        if (deviceKey == null) return o.deviceKey == null ? 0 : -1;
        if (deviceKey.equals(o.deviceKey)) {
            return 0;
        }
        return o.deviceKey == null ? 1 : deviceKey.compareTo(o.deviceKey);
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public BleDevice getBleDevice() {
        return this.bleDevice;
    }

    public DeviceModel getDataHandler() {
        return dataHandler;
    }

    public void ignoreFlag(boolean b) {

    }

    public void ignoreText(String nickname) {

    }

    public String getModelName() {
        return modelName;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * When a BleDevice is bound, its address overwrites the stored one, so a value from setAddress
     * survives only while bleDevice is null.
     */
    public String getAddress() {
        if (bleDevice != null) address = bleDevice.getAddress();
        return address;
    }

    public String getName() {
        return name;
    }

    public String getIconName() {
        // iconName starts as "device_0.png", so it is rebuilt only after setIconName(null); a Boat
        // then gets "device_3.png".
        if (iconName == null && deviceType != null) {
            int type = DeviceType.getType(deviceType);
            iconName = "device_" + type + ".png";
        }
        return iconName;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Another name for advertisingData; setRawData writes the same field.
     */
    public byte[] getRawData() {
        return advertisingData;
    }

    public void setRawData(byte[] rawData) {
        this.advertisingData = rawData;
    }

    public byte[] getAdvertisingData() {
        return advertisingData;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * Key and name follow the new device; the address field catches up on the next getAddress
     * call.
     */
    public void bindDevice(BleDevice device) {
        this.bleDevice = device;
        setDeviceKey(device.getAddress());
        setName(device.getName());
    }

    public void setConnectState(ConnectState connectState) {
        this.connectState = connectState;
    }

    /**
     * Sets the key from the address but leaves name, type and dataHandler unset.
     */
    public DeviceInfo(BleDevice device, int rssi) {
        this.rssi = rssi;
        this.bleDevice = device;
        this.deviceKey = device.getAddress();
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
