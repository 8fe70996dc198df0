/*
 * Groups item records under a level; data is a mutable, nullable list that starts as null.
 */
package com.xm.landavio.data.device

data class FSRopeGradeData(
    val level: Int = 0,
    var data : MutableList<FSRopeGradeItemData>? = null
)
