/*
 * Holds one mode record, where every field except the non-null cmd string may be null.
 */
package com.xm.landavio.data.device

data class FSMotoMode(
    val id: Int?,
    val device_id: Int?,
    val name: String?,
    val image: String?,
    val cmd: String,
)
