/*
 * Holds the mode, timer, standby, error and run-state fields of a slimming device, all kept as
 * plain mutable values.
 */
package com.xm.blue.data

class FSSlimDeviceData : FSBaseDeviceData() {
    var modeString = ""

    var mode: Int = 0
    var minutes: Int = 0
    var standby: Int = 0
    var errorCode: Int = 0

    var currentStatus: Int = -1 // 当前状态，默认为 -1
    var oldStatus: Int = 0 // 之前的状态
    var isRunning: Boolean = false
    var alreadyStop = true
    var errorString = ""
}
