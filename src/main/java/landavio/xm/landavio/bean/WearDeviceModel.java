/*
 * Serializable record of a scanned Bluetooth device, pairing the BleDevice with its signal
 * strength and optional descriptive strings. The display name falls back to the device's own BLE
 * name until a name is set through setName or setTreadmillName.
 */
package landavio.xm.landavio.bean;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import java.io.Serializable;

public class WearDeviceModel implements Serializable  {

    public static final long serialVersionUID = 7002516502770748480L;
    /**
     * 厂家
     */
    public String factory;
    /**
     * 型号
     */
    public String model;
    /**
     * 图片
     */
    public String image;
    /**
     * 跑步机名称
     */
    public String treadmillName;

    /**
     * Starts as an empty string rather than null, unlike the other string fields.
     */
    public String serial = "";

    public BleDevice device;

    public int rssi;


    /**
     * Only device and rssi are set here; factory, model, image and treadmillName stay null.
     */
    public WearDeviceModel(BleDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BleDevice getDevice() {
        return device;
    }

    public String getFactory() {
        return factory;
    }

    public String getImage() {
        return image;
    }

    public String getModel() {
        return model;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSerial() {
        return serial;
    }


    public String getTreadmillName() {
        // With no name set, falls back to device.getBleName(), so device must then be non-null.
        if(treadmillName ==null){
            return device.getBleName();
        }
        return treadmillName;
    }


    public void setDevice(BleDevice device) {
        this.device = device;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Writes the same field as setTreadmillName; either one stops getTreadmillName from reading
     * the device name.
     */
    public void setName(String name) {
        this.treadmillName = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }


    public void setTreadmillName(String treadmillName) {
        this.treadmillName = treadmillName;
    }

}
