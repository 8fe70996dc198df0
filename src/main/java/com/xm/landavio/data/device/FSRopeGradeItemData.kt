/*
 * Immutable item record whose fields all default to zero or an empty string.
 */
package com.xm.landavio.data.device

data class FSRopeGradeItemData(
    val id : Int = 0,
    val title: String = "",
    val content: String = "",
    val time: Int = 0,
    val count: Int = 0,
    val status: Int = 0
)
