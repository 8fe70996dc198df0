/*
 * Pairs a speed string, fixed once built, with a distance string that can be reassigned.
 */
package com.xm.landavio.data.record

data class SpeedArrItem(
        var distance: String? = null,
        val speed: String? = null,
)
