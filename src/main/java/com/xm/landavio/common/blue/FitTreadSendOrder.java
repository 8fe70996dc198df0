/*
 * Treadmill send order with two static command arrays. Of its hooks, only end changes state: it
 * appends a stop command with count 0 and success false to the inherited CMDLists.
 */
package com.xm.landavio.common.blue;

import app.ble.constants.DeviceModeConstants;

import com.xm.landavio.common.bean.blue.FitBlueCMD;

public class FitTreadSendOrder extends FitBaseSendOrder implements FitSendOrderImp {

    public static byte[] treadmillStatus = new byte[]{2, 81, 81, 3};
    public static byte[] treadmillStop = new byte[]{DeviceModeConstants.typeS, 3};


    @Override
    public void initCMDS() {
    }

    @Override
    public void start() {
        FitBlueCMD status = new FitBlueCMD(0, treadmillStatus, false);
    }

    @Override
    public void control() {

    }


    @Override
    public void end() {
        FitBlueCMD status = new FitBlueCMD(0, treadmillStop, false);
        CMDLists.add(status);
    }

}
