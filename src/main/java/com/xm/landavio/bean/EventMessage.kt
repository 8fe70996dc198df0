package com.xm.landavio.bean

/**
 * An EventBus event: type says what happened, message carries its text or value.
 */
class EventMessage(val type: Int, val message: String)
