/*
 * Byte codes for a treadmill protocol. Byte 0 is one of the SYS_ frame kinds from 0x50 to 0x54,
 * and byte 1 is a sub-code from the group that matches that kind. The fields are static but not
 * final, so they cannot be switch case labels.
 */
package com.xm.blue.constant.cmd;

public class TreadCMDs {
    //protocolType
    public static byte SYS_INFO = 0x50; //有关跑台型号的信息，如型号、生产日期等
    public static byte SYS_STATUS = 0x51; //有关跑台目前的状态
    public static byte SYS_DATA = 0x52; //运动中实时的数据
    /**
     * DataUtil.intToByte builds a four-byte frame from this, CONTROL_RUN, the speed and the
     * incline.
     */
    public static byte SYS_CONTROL = 0x53; //控制跑台
    public static byte SYS_KEY = 0x54; //设备按键模式

    // INFO_INFO byte 1
    public static byte INFO_MODEL = 0;
    public static byte INFO_DATE = 1;
    public static byte INFO_SPEED = 2;
    public static byte INFO_INCLINE = 3;
    public static byte INFO_TOTAL = 4;

    // CONTROL_CONTROL byte 1
    public static byte CONTROL_USER = 0;
    public static byte CONTROL_START = 1;
    public static byte CONTROL_RUN = 2;
    public static byte CONTROL_STOP = 3;
    public static byte CONTROL_SPEED = 4;
    public static byte CONTROL_INCLINE = 5;
    public static byte CONTROL_CONTINUE = 9;
    public static byte CONTROL_HEARTRATE = 11;
    /**
     * MEASURE_DATA fills 10, the gap between CONTROL_CONTINUE and CONTROL_HEARTRATE.
     */
    public static byte MEASURE_DATA = 10;

    // CONTROL_STATUS byte 1
    public static byte STATUS_NORMAL = 0;
    public static byte STATUS_END = 1;
    public static byte STATUS_START = 2;
    public static byte STATUS_RUNNING = 3;
    public static byte STATUS_STOP = 4;
    public static byte STATUS_ERROR = 5;
    public static byte STATUS_SAFETY = 6;
    public static byte STATUS_STUDY = 7;
    public static byte STATUS_PAUSED = 10;

    // CONTROL_SYS_DATA byte 1
    public static byte DATA_INFO = 1;
    public static byte DATA_SPEED = 2;
    public static byte DATA_SPORT = 0;
    public static byte DATA_INCLINE = 3;
    public static byte DATA_CACHECACHE = 4; // CACHE模式  实时数据和缓存数据混合发过来

    /**
     * Mode codes run 0 to 6 without gaps: normal, timer, distance, calorie, steps, programs and
     * match.
     */
    public static byte SYS_MODE_NORMAL = 0;
    public static byte SYS_MODE_TIMER = 1;
    public static byte SYS_MODE_DISTANCE = 2;
    public static byte SYS_MODE_CALORIE = 3;
    public static byte SYS_MODE_STEPS = 4;
    public static byte SYS_MODE_PROGRAMS = 5;
    public static byte SYS_MODE_MATCH = 6;



    public static byte ORDER_START = 0x02;
}
