/*
 * Gives each record mode a numeric string code, from "1" for ModeFree to "11" for ModeTargetCount.
 */
package com.xm.landavio.data.record

/**
 * value is var, so changing it on a constant affects every use of that constant.
 */
enum class FSRecordModelType(var value:String){
    ModeFree("1"),
    ModeNaturalScenery("2"),
    ModeCourse("3"),
    ModeProgram("4"),
    ModeMap3D("5"),
    ModeDeviceMap("6"),
    ModeSelfDefined("7"),
    ModeTargetDistance("8"),
    ModeTargetTime("9"),
    ModeTargetCalories("10"),
    ModeTargetCount("11"),
}
