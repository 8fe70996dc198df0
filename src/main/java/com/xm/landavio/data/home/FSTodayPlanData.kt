package com.xm.landavio.data.home

import com.xm.landavio.R

/**
 * 当日锻炼计划
 */
data class FSTodayPlanData(
    val id: Int? = null,
    val isTodayPlan: Int? = null,
    val state: Int? = null,
    val title: String? = null,
    val image: String? = null,
    val time: Int? = null,
    val pid: Int? = null,
    val distance: String? = null,
    val calories: Double? = null,
    val defaultBg: Int = R.mipmap.today_plan_bg
)
