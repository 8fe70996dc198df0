/*
 * Immutable device description where every field defaults to null, so it can be built from any
 * subset of values, with nested params and motor modes.
 */
package com.xm.landavio.data.device

data class FSDeviceInformation(
    val id: Int? = null,
    val factory: Int? = null,
    val image: String? = null,
    val name: String? = null,
    val model: Int? = null,
    val type: Int? = null,
    val params: FSDeviceParams? = null,
    val motor_mode: List<FSMotoMode>? = null,
    val brand: String? = null,
    val device: String? = null
)
