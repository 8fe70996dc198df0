/*
 * Command byte arrays for a bicycle device. The static arrays are shared by every instance, while
 * bicycleDataCmd belongs to each instance.
 */
package com.xm.landavio.common.blue;

import app.ble.constants.DeviceProtocolConstants;

public class FitBicycleSendOrder extends FitBaseSendOrder {
    //运动状态
    public static byte[] bicycleStatus = new byte[]{2, 66, 66, 3};
    //运动数据
    public static byte[] bicycleData = new byte[]{DeviceProtocolConstants.typeC, 1};
    //运动结束
    public static byte[] bicycleStop = new byte[]{DeviceProtocolConstants.typeD, DeviceProtocolConstants.stateFour};

    //自由运动
    public byte[] bicycleDataCmd = new byte[]{2, 67, 1, 66, 3};

}
