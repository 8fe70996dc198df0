/*
 * Pairs a heart value with a time, both nullable strings defaulting to null.
 */
package com.xm.landavio.data.record

data class HeartArrItem(
        val heart: String? = null,
        val time: String? = null,
)
