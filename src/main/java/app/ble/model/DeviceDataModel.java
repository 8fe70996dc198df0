/*
 * Mutable holder that a parser fills one field at a time; the fields are public, so setters and
 * direct writes both work. The status is kept in two forms: statusCode holds the raw byte and
 * status the decoded DeviceStatusCodes value. previousStatus lets a reader compare the last status
 * with the current one.
 */
package app.ble.model;

import app.ble.base.DeviceModel;
import app.ble.device.DeviceStatusCodes;

/** The data of a bike, elliptical or rower (frames 41/42/43, PacketParser): its parameters, status and totals. */
public class DeviceDataModel extends DeviceModel {
    /**
     * The raw status byte as read; its decoded form lives in status.
     */
    public byte statusCode;
    public int level;
    public int mode;
    public int flags;
    public DeviceStatusCodes status;
    /**
     * Nothing here copies status into this field; the caller sets it before overwriting status if
     * a change is to be detected.
     */
    public DeviceStatusCodes previousStatus;
    public int configId;
    public int drk;
    public int configTemperature;
    public int led;
    public int configFlag;
    public int configValue;
    public int configCode;

    public void setStatusCode(byte statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * This overload writes status, the same field setStatus writes, and leaves the statusCode byte
     * unchanged.
     */
    public void setStatusCode(DeviceStatusCodes status) {
        this.status = status;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Returns null until a status has been set, since enum fields start as null.
     */
    public DeviceStatusCodes getStatus() {
        return status;
    }

    public void setStatus(DeviceStatusCodes status) {
        this.status = status;
    }

    public void setPreviousStatus(DeviceStatusCodes previousStatus) {
        this.previousStatus = previousStatus;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setDrk(int drk) {
        this.drk = drk;
    }

    public void setConfigTemperature(int configTemperature) {
        this.configTemperature = configTemperature;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public void setConfigFlag(int configFlag) {
        this.configFlag = configFlag;
    }

    public void setConfigValue(int configValue) {
        this.configValue = configValue;
    }

    public void setConfigCode(int configCode) {
        this.configCode = configCode;
    }
}
