/*
 * Mutable calendar day cell whose progress counts toward totalProgress, default 100.
 */
package com.xm.landavio.data.plan

data class FSPlanCalendarDay(

    var day: String = "1", // 显示的日期
    var selected : Boolean = false,
    var progress : Int = 0, // 完成进度
    var totalProgress : Int = 100,
    var isRest : Boolean = false, // 是休息日吗
    var indexOfWeek : Int = 0, // 星期中index

)
