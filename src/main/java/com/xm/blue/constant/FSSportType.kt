/*
 * Lists sport types with integer codes; the codes are not contiguous, running 0 to 10, then 21 and
 * 100.
 */
package com.xm.blue.constant

/**
 * Description:设备类型
 *
 */
enum class FSSportType(var value: Int){
    TREAD(0),
    ELLIPTICAL(1),
    BICYCLE(2),
    BOAT(3),
    SPINNING(4),
    WALK(5),
    ROPE(6),
    FasciaGun(7),
    AbdominalWheel(8),
    SLIM(9),
    MechanicalTreadmill(10),
    OutDoorRun(21),
    WAREHEART(100)
}
