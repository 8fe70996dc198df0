/*
 * Holds one row of the DEVICE_ENTITY table, read and written by DeviceEntityDao. All fields except
 * rssi are references that may be null. rssi is a primitive int, so it always has a value and
 * matches the NOT NULL RSSI column. toString lists every field by name.
 */
package com.xm.landavio.common.database;

public class DeviceEntity {
    private String deviceBrand;
    private String deviceModel;
    private String deviceNetImg;
    private String deviceNetName;
    private String deviceSerial;
    private String deviceType;
    /**
     * Stays null until the row is inserted; the DAO then sets it to the SQLite row id.
     */
    private Long id;
    private String mac;
    private String name;
    /**
     * Starts at 0 on an object built with the empty constructor; because it is an int, the DAO
     * reads and binds it without null checks.
     */
    private int rssi;

    public String getDeviceBrand() {
        return this.deviceBrand;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceNetImg() {
        return this.deviceNetImg;
    }

    public String getDeviceNetName() {
        return this.deviceNetName;
    }

    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public Long getId() {
        return this.id;
    }

    public String getMac() {
        return this.mac;
    }

    public String getName() {
        return this.name;
    }

    public int getRssi() {
        return this.rssi;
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

    public void setId(Long id) {
        this.id = id;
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

    @Override
    public String toString() {
        // String fields print inside single quotes, so a null value appears as 'null'.
        return "DeviceEntity{id=" + this.id + ", mac='" + this.mac + "', name='" + this.name + "', rssi=" + this.rssi + ", deviceModel='" + this.deviceModel + "', deviceSerial='" + this.deviceSerial + "', deviceType='" + this.deviceType + "', deviceNetImg='" + this.deviceNetImg + "', deviceNetName='" + this.deviceNetName + "', deviceBrand='" + this.deviceBrand + "'}";
    }

    public DeviceEntity() {
    }

    /**
     * The argument order matches the column order DeviceEntityDao reads (id, mac, name, rssi,
     * model, serial, type, net image, net name, brand), not the order the fields are declared in.
     */
    public DeviceEntity(Long id, String mac, String name, int rssi, String deviceModel, String deviceSerial, String deviceType, String deviceNetImg, String deviceNetName, String deviceBrand) {
        this.id = id;
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.deviceModel = deviceModel;
        this.deviceSerial = deviceSerial;
        this.deviceType = deviceType;
        this.deviceNetImg = deviceNetImg;
        this.deviceNetName = deviceNetName;
        this.deviceBrand = deviceBrand;
    }
}
