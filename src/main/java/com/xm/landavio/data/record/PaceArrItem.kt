/*
 * Mutable holder with nullable string distance, time and pace; distanceInt defaults to 1, and
 * index and average default to 0.
 */
package com.xm.landavio.data.record

data class PaceArrItem(
        var distance: String? = null,
        var time: String? = null,
        var pace: String? = null,
        var distanceInt: Int = 1,
        var index: Int = 0,
        var average: Int = 0,
)
