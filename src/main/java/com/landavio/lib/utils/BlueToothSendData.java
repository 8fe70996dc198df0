/*
 * Builds the command frames sent through BaseBleService.MyBinder.sendData, taking every code byte
 * from the State passed in so one method serves both device tables. Each frame starts with a SYS_
 * group byte and a sub-code. Start frames for goal modes carry a two-byte target, low byte first,
 * and each start records its mode in BLEUtility.
 */
package com.landavio.lib.utils;

import android.content.Context;

import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.state.State;

/**
 * 蓝牙发送类
 */
public class BlueToothSendData {
    public static void runFree(BaseBleService.MyBinder mService,State state) {
        BLEUtility.isManuaTreadmilll = true;
        // TreadmillState has INFO_MODEL 0 and gets one ten-byte start frame. BicycleState has 1
        // and gets a short start frame followed by a control frame carrying the literal 2.
        if(state.INFO_MODEL == 0){
        mService.sendData(new byte[] { state.SYS_CONTROL,
                state.CONTROL_START, 0, 0, 0, 0, state.SYS_MODE_NORMAL,
                0, 0, 0 });
            }else{
            mService.sendData(new byte[] { state.SYS_CONTROL,
                    state.CONTROL_START});
            mService.sendData(new byte[] { state.SYS_CONTROL,
                    2});
        }
        BLEUtility.RUN_WAY = state.SYS_MODE_NORMAL;
    }

    public static void runDistance(BaseBleService.MyBinder mService,State state,int distance) {
        BLEUtility.isManuaTreadmilll = true;
        // The target fills the last two bytes, low byte first: 1000 gives 1000 % 256 = 232, then
        // 1000 / 256 = 3. Values above 65535 lose their upper bits in the casts.
        mService.sendData(new byte[] { state.SYS_CONTROL,
                state.CONTROL_START, 0, 0, 0, 0, state.SYS_MODE_DISTANCE, 0,
                (byte) (distance % 256),(byte) (distance / 256)  });
        BLEUtility.RUN_WAY = state.SYS_MODE_DISTANCE;
    }

    public static void runTime(BaseBleService.MyBinder mService,State state,int time) {
        BLEUtility.isManuaTreadmilll = true;
        mService.sendData(new byte[] { state.SYS_CONTROL,
                state.CONTROL_START, 0, 0, 0, 0, state.SYS_MODE_TIMER, 0,
                (byte) (time % 256),(byte) (time  / 256) });
        BLEUtility.RUN_WAY = state.SYS_MODE_TIMER;
    }
    public static void runKcal(BaseBleService.MyBinder mService,State state,int kcal) {
        BLEUtility.isManuaTreadmilll = true;
        mService.sendData(new byte[] { state.SYS_CONTROL,
                state.CONTROL_START, 0, 0, 0, 0, state.SYS_MODE_CALORIE, 0,
                (byte) (kcal % 256),(byte) (kcal / 256)  });
        BLEUtility.RUN_WAY = state.SYS_MODE_CALORIE;
    }

    public static void runParam(Context mContext,BaseBleService.MyBinder mService,State state,int time, float[] speed, int[] ince) {
        // Only durations from 5 to 359 minutes are sent; outside that range nothing is sent and
        // BLEUtility is left unchanged.
        if(time < 360 && time >=5){

        // Minutes become seconds, e.g. 30 gives 1800, sent as 8 then 7; the byte before them is
        // the segment count.
        int second = time * 60;
        //发送数据
        mService.sendData(new byte[] { state.SYS_CONTROL,
                state.CONTROL_START, 0, 0, 0, 0, state.SYS_MODE_PROGRAMS,
                (byte) speed.length, (byte) (second % 256),(byte) (second  / 256) });


        byte[] speeds = new byte[speed.length + 3];
        byte[] ines = new byte[speed.length + 3];
        speeds[0] = state.SYS_CONTROL;
        speeds[1] = state.CONTROL_SPEED;
        ines[0] = state.SYS_CONTROL;
        ines[1] = state.CONTROL_INCLINE;
        speeds[2] = 0;
        ines[2] = 0;
        // Each speed is scaled by ten and truncated, so 6.5 becomes 65. ince needs at least as
        // many entries as speed or this loop throws.
        for (int i = 0; i < speed.length; i++) {
            speeds[(i + 3)] = ((byte) (int) (10.0F * speed[i]));
            ines[(i + 3)] = ((byte) ince[i]);
        }
        mService.sendData(speeds);
        mService.sendData(ines);
        BLEUtility.RUN_WAY = state.SYS_MODE_PROGRAMS;
        BLEUtility.RUN_PARAM = second;
        }
    }



    public static void sendStop(BaseBleService.MyBinder mService,State state){
        mService.sendData(new byte[]{state.SYS_CONTROL,state.CONTROL_STOP});
    }

    public static void sendPause(BaseBleService.MyBinder mService,State state){
        mService.sendData(new byte[]{state.SYS_CONTROL,state.CONTROL_PAUSE});
    }

    public static void sendContinue(BaseBleService.MyBinder mService,State state){
        mService.sendData(new byte[]{state.SYS_CONTROL,state.CONTROL_CONTINUE});
    }


    public static void sendIncAndSpeed(BaseBleService.MyBinder mService,State state,int incline,int speed){
        // For BaseBleService.type 0 and 5 the frame uses CONTROL_RUN with speed before incline.
        // Any other type gets CONTROL_INCLINE with incline before speed.
        if (BaseBleService.type != 0 && BaseBleService.type != 5) {
            mService.sendData(new byte[]{state.SYS_CONTROL,state.CONTROL_INCLINE,
                    (byte) incline, (byte) speed});
        }else{
            mService.sendData(new byte[]{state.SYS_CONTROL,state.CONTROL_RUN,
                    (byte) speed, (byte) incline});

        }
    }

    public static void sendSportData(BaseBleService.MyBinder mService, State state){
        mService.sendData(new byte[]{state.SYS_DATA,state.DATA_SPORT});
    }

    public static void sendSportInfo(BaseBleService.MyBinder mService, State state){
        mService.sendData(new byte[]{state.SYS_DATA,state.DATA_INFO,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00});
    }
}
