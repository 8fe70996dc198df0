/*
 * Pairs a fixed slope string with a distance string that can be reassigned after construction.
 */
package com.xm.landavio.data.record

data class SlopeArrItem(
        val slope: String? = null,
        var distance: String? = null,
)
