/*
 * Program goal kinds; the constructor number isn't a property, so instances don't expose it.
 */
package com.xm.landavio.constant

enum class FSProgramMode(type:Int) {

    FIXDISTANCE(1),
    FIXTIME(2),
    FIXCALORIES(3),
    FIXCOUNT(4),
    FIXPROGRAM(5),
    FIXRopeGrade(5), //绳子阻力档位
    READYTIME(7), //准备时间
    FIXPADDLENUMBER(8),//目标划水数

}
