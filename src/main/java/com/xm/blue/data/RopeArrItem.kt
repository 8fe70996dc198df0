/*
 * A mutable record of an index, a time and a continueSkip count, each defaulting to zero.
 */
package com.xm.blue.data

data class RopeArrItem(var index: Int = 0, var time: Int = 0, var continueSkip: Int = 0) {
}
