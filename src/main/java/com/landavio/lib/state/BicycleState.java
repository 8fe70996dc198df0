/*
 * Supplies the bicycle protocol codes by overwriting the inherited State byte fields in the
 * constructor. The constructor runs after State's field initializers, so a BicycleState passed to
 * the BlueToothSendData methods builds frames with these values.
 */
package com.landavio.lib.state;

/**
 * Description: 车地址标识
 */
public class BicycleState extends State {
    /**
     * Fields not assigned here keep State's defaults, for example SYS_KEY, STATUS_READY,
     * STATUS_PAUSED, CONTROL_CONTINUE and CONTROL_PAUSE. INFO_MODEL becomes 1, which sends runFree
     * down its two-frame branch.
     */
    public BicycleState(){
        SYS_INFO = 65;
        SYS_STATUS = 66;
        SYS_DATA = 67;
        SYS_CONTROL = 68;

        //sys_info
        INFO_MODEL = 1;
        INFO_DATE = 4;
        INFO_SPEED = 5;
        INFO_INCLINE = 2;
        INFO_TOTAL = 3;

        //sys_status
        STATUS_NORMAL = 0;
        STATUS_END = 14;
        STATUS_START = 1;
        STATUS_RUNNING = 2;
        STATUS_STOP = 4;
        STATUS_ERROR = 21;
        STATUS_SAFETY = 6;
        STATUS_STUDY = 7;

        //control
        CONTROL_USER = 10;
        CONTROL_START = 1;
        CONTROL_RUN = 2;
        CONTROL_STOP = 4;
        CONTROL_SPEED = 6;
        CONTROL_INCLINE = 5;

        SYS_MODE_NORMAL = 0;
        SYS_MODE_TIMER = 1;
        SYS_MODE_DISTANCE = 2;
        SYS_MODE_CALORIE = 3;
        SYS_MODE_STEPS = 4;
        SYS_MODE_PROGRAMS = 5;
        SYS_MODE_MATCH = 6;


        //DATA
        DATA_SPORT = 1;
        DATA_INFO = 2;
        DATA_SPEED = 2;
        DATA_INCLINE = 3;
        DATA_CACHECACHE = 4;

    }
}
