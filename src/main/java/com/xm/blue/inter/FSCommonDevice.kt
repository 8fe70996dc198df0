package com.xm.blue.inter

/**
 * Common operations every device implementation provides; parse takes the raw received bytes.
 */
interface FSCommonDevice {

    fun turnOn()

    fun parse(dataArray: ByteArray)

    fun getDeviceStatus()

}
