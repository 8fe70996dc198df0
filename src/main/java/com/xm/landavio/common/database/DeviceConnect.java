/*
 * Holds one row of the DEVICE_CONNECT table, read and written by DeviceConnectDao. All fields are
 * boxed, so each one can be null, just as each column can.
 */
package com.xm.landavio.common.database;

public class DeviceConnect {
    private Long calories;
    private Long distance;
    /**
     * Stays null until the row is inserted; the DAO then sets it to the row id.
     */
    private Long id;
    private String mac;
    /**
     * Stored in the DISCONNECTTIME column.
     */
    private Long time;
    private String type;

    public Long getCalories() {
        return this.calories;
    }

    public Long getDistance() {
        return this.distance;
    }

    public Long getId() {
        return this.id;
    }

    public String getMac() {
        return this.mac;
    }

    public Long getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public void setCalories(Long calories) {
        this.calories = calories;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DeviceConnect() {
    }

    /**
     * The argument order follows the column order that the DAO reads from a cursor.
     */
    public DeviceConnect(Long id, String mac, Long time, Long distance, Long calories, String type) {
        this.id = id;
        this.mac = mac;
        this.time = time;
        this.distance = distance;
        this.calories = calories;
        this.type = type;
    }
}
