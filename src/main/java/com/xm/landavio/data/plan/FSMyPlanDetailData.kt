/*
 * Carries a plan's detail: summary fields plus its list of item entries, each field nullable and
 * defaulting to null.
 */
package com.xm.landavio.data.plan

data class FSMyPlanDetailData(

    val title: String? = null,

    val image: String? = null,

    val level: Int? = null,

    val time: Int? = null,

    val distance: String? = null,

    val data: List<FSMyPlanItemData>? = null,

    /**
     * 课程状态
     * 0 ：开始运动
     * 1 ：正在进行中
     */
    val state: Int? = null,

    /**
     * 课程总活动量
     */
    val calories: Int? = null,

)
