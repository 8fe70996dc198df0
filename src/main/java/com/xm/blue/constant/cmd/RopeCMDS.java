/*
 * Byte codes for a jump-rope protocol: top-level command values, control sub-codes, and codes
 * naming which kind of data a message carries. The top-level Info and Control share the value 4.
 */
package com.xm.blue.constant.cmd;

public class RopeCMDS {
    public static byte dateTimeControl = 1;
    public static byte dateTimeSecondControl = 0;
    public static byte batteryStatus = 2;
    public static byte batteryStatusSecondControl = 0;
    public static byte Info = 4;//info-control-data

    //control
    public static byte Control = 4;//info-control-data
    /**
     * Control sub-codes run 1 to 8 without gaps. ControlPause is also 4, but it belongs to this
     * sub-code range, not to the top-level values.
     */
    public static byte ControlFree = 1;
    public static byte ControlTime = 2;
    public static byte ControlCount = 3;//control param
    public static byte ControlPause = 4;//control param
    public static byte ControlRecover = 5;//control param
    public static byte ControlStop = 6;
    public static byte ControlHistory = 7;
    public static byte ControlStopHistory = 8;

    //info-control-data
    public static byte DataBatteryStatus = 2;
    public static byte DataHistoryData = 5;
    public static byte DataRealData = 4;
    public static byte DataDeviceMfs = 6;
    public static byte DataDeviceModel = 7;
    public static byte DataDeviceSerial = 8;
    public static byte DataDeviceSoftWareVersion = 9;
    public static byte DataDeviceHardWareVersion = 10;
}
