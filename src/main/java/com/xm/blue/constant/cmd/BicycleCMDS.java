/*
 * Byte constants for a bicycle console protocol. Byte 0 of a frame picks the frame kind (data,
 * control, summary parameters, status or model scan), and the later bytes take the sub-codes
 * grouped below. The fields are static but not final, so they cannot be switch case labels and are
 * compared as ordinary values.
 */
package com.xm.blue.constant.cmd;

public class BicycleCMDS {
    //protocolType
    //byte 0
    public static byte CarTableData = 0x43; //数据帧
    /**
     * DataUtil.intBicycleToByte puts this in byte 0 and CarTableControlParam in byte 1, then a
     * target in byte 2 and a type in byte 3.
     */
    public static byte CarTableControl = 0x44; //控制帧
    public static byte CarTableParam = 0x41; //汇总参数帧
    public static byte CarTableStatus = 0x42; //状态帧参数
    public static byte CarTableModel = 0x50; //扫描机型

    //data    DataFrameProtocol byte 1
    public static byte CarTableDataSportData = 1;
    public static byte CarTableDataSportInfo = 2;
    public static byte CarTableDataProgramData = 3;

    //startmode byte 1
    public static byte CarTableStartModeFree = 0;
    public static byte CarTableStartModeHeartRate = 0x20;
    public static byte CarTableStartModeWatt = 0x03;
    public static byte CarTableStartModeResistance = 0x10;
    public static byte CarTableStartModeTime = 0x01;
    public static byte CarTableStartModeDistance = 0x02;
    public static byte CarTableStartModeCalory = 0x03;
    public static byte CarTableStartModeCount = 0x04;


    //control  ControlProtocol byte 1
    public static byte CarTableControlReady = 1;
    public static byte CarTableControlStart = 2;
    public static byte CarTableControlPause = 3;
    public static byte CarTableControlStop = 4;
    public static byte CarTableControlParam = 5;
    public static byte CarTableControlStep = 6;
    /**
     * Control sub-codes jump from 6 to 10 here; 7 to 9 have no constant.
     */
    public static byte CarTableControlUser = 10;
    public static byte CarTableControlSportMode = 11;
    public static byte CarTableControlFunctionSwitch = 12;
    public static byte CarTableControlProgram = 13;


    //parameters    ParamProtocol byte 1
    public static byte CarTableParamInfo = 2;
    public static byte CarTableParamTotal = 3;
    public static byte CarTableParamDate = 4;

    //parameters byte 3
    public static byte CarTableParamStatusNormal = 0;
    public static byte CarTableParamStatusStarting = 1;
    public static byte CarTableParamStatusRunning = 2;
    public static byte CarTableParamStatusPause = 3;
    /**
     * Status values jump from 3 to 0x14 here, then continue to 0x15.
     */
    public static byte CarTableParamStatusSleep = 0x14;
    public static byte CarTableParamStatusError = 0x15;



    //type
    public static byte ORDER_START = 0x02;




}
