/*
 * Holds step and time as non-null Ints that default to 0, unlike the string fields elsewhere.
 */
package com.xm.landavio.data.record

data class StepArrItem(
        val step: Int = 0,
        val time: Int = 0,
)
