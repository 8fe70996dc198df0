/*
 * Describes one Bluetooth device: the library's BleDevice plus its mac, name, signal strength,
 * descriptive strings, and a flag for whether it is the user's device. equals and hashCode key on
 * the BleDevice's address rather than the mac field, so two beans with the same address count as
 * one in hash-based collections and list lookups. The ten-argument constructor runs the
 * eight-argument one and then fills in the network image and name.
 */
package landavio.xm.landavio.bean;

import androidx.annotation.Nullable;

import java.util.Objects;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public class BluetoothDeviceBean {

    /**
     * Neither constructor sets this, so it starts false until setIsMyDevice is called.
     */
    public boolean isMyDevice;
    public String deviceBrand;
    public BleDevice bleDevice;
    /**
     * Stored as given; equality never looks at it.
     */
    public String mac;
    public String name;
    /**
     * Signal strength copied at construction; setRssi can overwrite it with a newer reading.
     */
    public int rssi;
    public String deviceModel;
    public String deviceSerial;
    public String deviceType;
    public String deviceNetImg;
    public String deviceNetName;

    public BluetoothDeviceBean(BleDevice bleDevice, String mac, String name, int rssi, String deviceModel, String deviceSerial, String deviceType, String deviceBrand) {
        this.bleDevice = bleDevice;
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.deviceModel = deviceModel;
        this.deviceSerial = deviceSerial;
        this.deviceType = deviceType;
        // These two assignments copy each field onto itself, so both stay null after this
        // constructor; the ten-argument constructor sets them afterwards.
        this.deviceNetImg = deviceNetImg;
        this.deviceNetName = deviceNetName;
        this.deviceBrand = deviceBrand;


    }

    /**
     * Two beans are equal when getBleAddress() on their bleDevice objects returns equal strings. obj must be a
     * non-null BluetoothDeviceBean, and both beans need a non-null bleDevice; otherwise a
     * ClassCastException or NullPointerException is thrown.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        BluetoothDeviceBean deviceBean = (BluetoothDeviceBean) obj;
        String macAddress = deviceBean.getBleDevice().getBleAddress();
        String macAddress1 = getBleDevice().getBleAddress();
        return macAddress.equals(macAddress1);
    }

    @Override
    public int hashCode() {
        // Hashes the BleDevice address so that beans equal under equals share a hash; a bean with
        // no bleDevice hashes to 0.
        return bleDevice == null ? 0 : Objects.hashCode(bleDevice.getBleAddress());
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceNetImg() {
        return deviceNetImg;
    }

    public String getDeviceNetName() {
        return deviceNetName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean getIsMyDevice() {
        return isMyDevice;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }


    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceNetImg(String deviceNetImg) {
        this.deviceNetImg = deviceNetImg;
    }

    public void setDeviceNetName(String deviceNetName) {
        this.deviceNetName = deviceNetName;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsMyDevice(boolean myDevice) {
        isMyDevice = myDevice;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Delegates first, then sets the two network fields that the shorter constructor leaves null.
     */
    public BluetoothDeviceBean(BleDevice bleDevice, String mac, String name, int rssi, String deviceModel, String deviceSerial, String deviceType, String deviceNetImg, String deviceNetName, String deviceBrand) {
        this(bleDevice, mac, name, rssi, deviceModel, deviceSerial, deviceType, deviceBrand);
        this.deviceNetImg = deviceNetImg;
        this.deviceNetName = deviceNetName;
    }
}
