package app.ble.model;

import app.ble.base.DeviceModel;

/** The data of a device that reports its state only. */
public class DeviceStateModel extends DeviceModel {
}
