/*
 * Holds one entry of a plan's detail list; every field except the mutable index may be absent and
 * defaults to null.
 */
package com.xm.landavio.data.program

data class FSPlanDetailItemData(
    val state: Int? = null,
    val date: String? = null,
    val isTodayPlan: Int? = null,
    val taskId: String? = null,
    val title: String? = null,
    val time: Int? = null,
    val distance: String? = null,
    val calories: Int? = null,

    var index: Int = 0
)
