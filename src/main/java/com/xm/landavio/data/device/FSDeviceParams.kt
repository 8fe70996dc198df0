/*
 * Device limits held as strings; only max_speed may be null.
 */
package com.xm.landavio.data.device

data class FSDeviceParams(
    val max_speed: String?,
    val max_time: String
)
