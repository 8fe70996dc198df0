/*
 * Carries one day's plan detail. Every field is nullable and defaults to null, so an instance can
 * be built from partial data; task holds the day's item list.
 */
package com.xm.landavio.data.program

data class FSTodayPlanDetailData(
    val id: Int? = null,
    val uid: Int? = null,
    val week_day: Int? = null,
    val prompt_time: String? = null,
    val is_open: Int? = null,
    val pid: Int? = null,
    val lid: Int? = null,
    val start_time: Int? = null,
    val end_time: Int? = null,
    val alldays: Int? = null,
    val image: String? = null,
    val title: String? = null,
    val distance: String? = null,
    val time: String? = null,
    val currentDay: Int? = null,
    val currentMid: String? = null,
    val currentState: Int? = null,
    val calories: String? = null,
    val task: List<FSPlanDetailItemData>? = null
)
