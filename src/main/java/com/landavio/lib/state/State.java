/*
 * Holds the byte codes that BlueToothSendData writes into outgoing frames. The first byte of a
 * frame is a SYS_ group code and the second is a sub-code from the matching group. The fields are
 * public and non-final so subclass constructors can replace them per device; these initializers
 * are the defaults for any field a subclass leaves alone.
 */
package com.landavio.lib.state;

public abstract class State {
    //sys
    public byte SYS_INFO = (byte) 0x50;
    public byte SYS_STATUS = (byte) 0x51;
    public byte SYS_DATA = (byte) 0x52;
    public byte SYS_CONTROL = (byte) 0x53;
    public byte SYS_KEY = (byte) 0x54;

    //sys_info
    public byte INFO_MODEL = 0;
    public byte INFO_DATE = 1;
    public byte INFO_SPEED = 2;
    public byte INFO_INCLINE = 3;
    public byte INFO_TOTAL = 4;

    //sys_status
    public byte STATUS_NORMAL = 0;
    public byte STATUS_END = 1;
    public byte STATUS_START = 2;
    public byte STATUS_RUNNING = 3;
    public byte STATUS_STOP = 4;
    public byte STATUS_ERROR = 5;
    public byte STATUS_SAFETY = 6;
    public byte STATUS_STUDY = 7;
    public byte STATUS_READY = 9;
    public byte STATUS_PAUSED = 10;

    //control
    public byte CONTROL_USER = 0 ;
    public byte CONTROL_START = 1;
    public byte CONTROL_RUN = 2;
    public byte CONTROL_STOP = 3;
    public byte CONTROL_SPEED = 4;
    public byte CONTROL_INCLINE = 5;
    /**
     * Neither subclass assigns CONTROL_CONTINUE or CONTROL_PAUSE, so sendContinue and sendPause
     * send 9 and 10 for both device tables.
     */
    public byte CONTROL_CONTINUE = 9;
    public byte CONTROL_PAUSE = 10;


    public byte SYS_MODE_NORMAL = 0;
    public byte SYS_MODE_TIMER = 1;
    public byte SYS_MODE_DISTANCE = 2;
    public byte SYS_MODE_CALORIE = 3;
    public byte SYS_MODE_STEPS = 4;
    public byte SYS_MODE_PROGRAMS=5;
    public byte SYS_MODE_MATCH = 6;


    //DATA
    public byte DATA_SPORT = 0;
    public byte DATA_INFO = 1;
    public byte DATA_SPEED = 2;
    public byte DATA_INCLINE = 3;
    public byte DATA_CACHECACHE = 4;

}
