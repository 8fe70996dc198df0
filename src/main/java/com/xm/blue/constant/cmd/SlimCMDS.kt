/*
 * Keeps mutable byte settings in a companion object, so one set of values is shared process-wide
 * without any instance.
 */
package com.xm.blue.constant.cmd

class SlimCMDS {
    companion object {
        var ifmodelSet = false
        var staticCode = 90.toByte()

        //command前两位;
        var deviceCode = 0x90.toByte()

        //targetdevice第二组3位
        var currentMode =  1.toByte()

        //第三组第一组数据
        var nextMode = 1.toByte()

        //第三组第二组数
        var nextSpeed = 1.toByte()

    }
}
