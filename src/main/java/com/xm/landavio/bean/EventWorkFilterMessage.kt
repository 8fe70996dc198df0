/*
 * Holds a device type and level as strings, defaulting to "0" and "1".
 */
package com.xm.landavio.bean

class EventWorkFilterMessage {
    override fun toString(): String {
        return "EventWorkFilterMessage(dtype='$dtype', level=$level)"
    }

    var dtype: String = "0"
    var level: String = "1"
}
