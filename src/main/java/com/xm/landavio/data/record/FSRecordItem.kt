/*
 * Describes one record entry, where most values are nullable, while stepcount and runtime always
 * have non-null defaults.
 */
package com.xm.landavio.data.record

/**
 * time and isMonthStart are var, so they can be set after construction; isMonthStart starts false
 * until something marks the entry.
 */
data class FSRecordItem(
    val factory: Int? = null,
    val stepcount: Int = 0,
    val distance: String? = null,
    val model_image: String? = null,
    val model_type: Int? = null,
    val runtime: String="",
    val model_id: String? = null,
    val calories: String? = null,
    val type: Int? = null,
    val sportstype: Int? = null,
    val speed: String? = null,
    val dateTimeFormat: String? = null,
    val model: Int? = null,
    val id: Int? = null,
    val device: Int? = null,
    var time: String? = null,
    var isMonthStart: Boolean = false,
)
