/*
 * Mutable holder for the values parsed from a frame, adding duration, progress, totals and a
 * current and prior DeviceStatus to the shared DeviceModel readings; every field is public and set
 * one by one.
 */
package app.ble.model;

import app.ble.base.DeviceModel;
import app.ble.device.DeviceStatus;

/** The data of a treadmill (frames 50/51, FrameParser): its ranges and its status. */
public class DeviceSettingsModel extends DeviceModel {
    public int duration;
    public float progress;
    public int totalDuration;
    public int totalTemperature;
    public DeviceStatus currentStatus;
    /**
     * Changed only through setPriorStatus; nothing here moves currentStatus into it.
     */
    public DeviceStatus priorStatus;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalTemperature(int totalTemperature) {
        this.totalTemperature = totalTemperature;
    }

    /**
     * Null until a status has been set.
     */
    public DeviceStatus getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(DeviceStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setPriorStatus(DeviceStatus priorStatus) {
        this.priorStatus = priorStatus;
    }

    /**
     * getStatus and getCurrentStatus both return currentStatus, and setDeviceStatus and
     * setCurrentStatus both write it, so callers may use either pair.
     */
    public DeviceStatus getStatus() {
        return currentStatus;
    }

    public void setDeviceStatus(DeviceStatus status) {
        currentStatus = status;
    }
}
