package com.xm.blue.constant

/**
 * Description:设备在跑步状态（跑步机修改）
 *
 */
enum class FSDeviceStatus(var value: Int){

    /**
     * 100 sits outside every device range below.
     */
    NORMALSTAUE(100),//正常状态

    /**
     * Codes repeat across device groups; -1, 0 and 1 each mean something different for treadmill,
     * bicycle and rope, so a code needs its device type.
     */
    TreadPreNormal(-1),//跑步机正常状态

    TreadNORMAL(0),//跑步机正常状态

    END(1),

    TreadCountDown(2),

    TreadRUNNING(3),

    STOPPING(4),

    TreadERROR(5),

    TreadDisable(6),

    TreadDISRUN(7),

    TreadREADY(9),

    TreadPAUSE(10),

    TreadPauseds(16),

    //----------------------------------

    BicyclePreNORMAL(-1),    //单车就绪状态准备开始运动状态。

    BicycleNORMAL(0),  //单车正常状态

    BicycleSTARTING(1),  //单车就绪状态

    BicycleRUNNING(2),//单车运动状态 （处于该状态直接返回所有字段信息即可）

    BICYCLE_PAUSED(3),//单车暂停状态

    BicycleSTOPED(4),//单车停止状态

    BicycleSLEEPING(20),//单车睡眠状态

    BicycleTypeERROR(21),//单车故障状态 （处于该状态直接返回所有字段信息即可）

    BicycleTypeSLEEP(32),//单车睡眠状态：待机状态 （处于该状态直接返回所有字段信息即可）

    BicycleTypeERROR2(33),//单车故障状态 （处于该状态直接返回所有字段信息即可）

    //-----------------------------------

    RopePreNormal(-1),//跳绳正常状态

    RopeNormal(0),//跳绳正常状态

    RopeEND(1),//跳绳运动结束

    RopeRunning(3),//跳绳运动中
}
