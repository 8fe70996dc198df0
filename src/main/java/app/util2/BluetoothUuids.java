/*
 * Bluetooth GATT UUIDs for the services and characteristics this app uses, all in the Bluetooth
 * base UUID form where only the leading 16-bit part differs. The values are built once when the
 * class loads.
 */
package app.util2;

import java.util.UUID;

/**
 * Bluetooth UUID 常量类
 */
public class BluetoothUuids {

    public static UUID FitnessMachineService = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static UUID write = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static UUID write_yw = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * Heart Rate service and its Heart Rate Measurement characteristic as assigned by the
     * Bluetooth standard.
     */
    public static UUID heart_rate_service = UUID.fromString(
            "0000180d-0000-1000-8000-00805f9b34fb");
    public static UUID heart_rate_measurement = UUID.fromString(
            "00002a37-0000-1000-8000-00805f9b34fb");

    /**
     * 设备信息服务
     */
    public static UUID deviceInfoService = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");

    /**
     * 设备厂商名称
     */
    public static UUID manufacturerName = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb");

    /**
     * 设备型号
     */
    public static UUID modelNumber = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb");

    /**
     * 软件版本
     */
    public static UUID softwareRevision = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");
}
