/*
 * Gives the treadmill protocol codes. Each value assigned in the constructor equals the
 * initializer of the same field in State, so a TreadmillState carries the base defaults.
 * STATUS_READY, STATUS_PAUSED, CONTROL_CONTINUE and CONTROL_PAUSE are not assigned and keep them
 * too.
 */
package com.landavio.lib.state;

public class TreadmillState extends State {
    /**
     * INFO_MODEL stays 0, so runFree sends the single ten-byte start frame for this table.
     */
    public TreadmillState(){
        SYS_INFO = 0x50;
        SYS_STATUS = 0x51;
        SYS_DATA = 0x52;
        SYS_CONTROL = 0x53;
        SYS_KEY = 0x54;

        //sys_info
        INFO_MODEL = 0;
        INFO_DATE = 1;
        INFO_SPEED = 2;
        INFO_INCLINE = 3;
        INFO_TOTAL = 4;

        //sys_status
        STATUS_NORMAL = 0;
        STATUS_END = 1;
        STATUS_START = 2;
        STATUS_RUNNING = 3;
        STATUS_STOP = 4;
        STATUS_ERROR = 5;
        STATUS_SAFETY = 6;
        STATUS_STUDY = 7;

        //control
        CONTROL_USER = 0 ;
        CONTROL_START = 1;
        CONTROL_RUN = 2;
        CONTROL_STOP = 3;
        CONTROL_SPEED = 4;
        CONTROL_INCLINE = 5;


        SYS_MODE_NORMAL = 0;
        SYS_MODE_TIMER = 1;
        SYS_MODE_DISTANCE = 2;
        SYS_MODE_CALORIE = 3;
        SYS_MODE_STEPS = 4;
        SYS_MODE_PROGRAMS=5;
        SYS_MODE_MATCH = 6;


        //DATA
        DATA_SPORT = 0;
        DATA_INFO = 1;
        DATA_SPEED = 2;
        DATA_INCLINE = 3;
        DATA_CACHECACHE = 4;

    }
}
