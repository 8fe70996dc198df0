/*
 * Sport mode codes; type is copied from value once at construction, so later writes to the var
 * value leave type unchanged.
 */
package com.xm.landavio.constant

enum class FSSportModeType(var value: Int){
    FreeDom(1),
    Nature(2),
    Course(3),
    Program(4),
    Dimension3D(5),
    MapModel(6),
    TargetDistance(8),
    TargetTime(9),
    TargetCalories(10),
    TargetCount(11),
    Defined(10),
    TargetPaddleNumber(15),
    ;

    val type = value

}
