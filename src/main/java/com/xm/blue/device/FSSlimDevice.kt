/*
 * Builds command frames for the trousers device, and holds its data object and a table of
 * error-code texts. awakeCMD() and startCMD() each pass a fixed payload through getRealData and
 * take getSumValidCode of the result. They then rebuild the payload with that checksum appended as
 * a last byte and pass it through getRealData again. The awakeCMD property holds the same payload
 * without the checksum byte, built once on first access.
 */
package com.xm.blue.device

import com.xm.blue.constant.cmd.SlimCMDS
import com.xm.blue.data.FSSlimDeviceData
import com.xm.blue.inter.FSCommonDevice
import com.xm.blue.parse.FSBlueDevice

/**
 * 甩脚设备 裤子
 *
 * @property deviceData FSSlimDeviceData
 * @property awakeCMD ByteArray
 * @property errorMessagesMap Map<Int, String>
 */
class FSSlimDevice(blue: FSBlueDevice) : FSBaseDevice(blue), FSCommonDevice {

    lateinit var deviceData: FSSlimDeviceData

    val awakeCMD: ByteArray by lazy {
        getRealData(byteArrayOf(SlimCMDS.staticCode, SlimCMDS.deviceCode, 0x00, 0x00, 0x01, -95, 0x00, 0x01, 0x00, 0x00))
    }

    /**
     * Keys are Int values 0xA1 to 0xA7, so a received Byte must be widened as unsigned (0..255)
     * before lookup; a plain toInt() would give a negative key that matches nothing.
     */
    val errorMessagesMap: Map<Int, String> by lazy {
        mapOf(
                0xA1 to "E01 过流报警",
                0xA2 to "E02 通讯故障   ",
                0xA3 to "E03 电机丢失故障",
                0xA4 to "E04 断线报警",
                0xA5 to "E05 接收数据失败",
                0xA6 to "E06 控制器故障",
                0xA7 to "E07 其它故障",
        )
    }

    init {
        deviceData = FSSlimDeviceData()
    }

    override fun turnOn() {

    }

    fun awakeCMD(): ByteArray {
        // This local shadows the awakeCMD property, so the checksum below is taken from a freshly
        // built frame.
        val awakeCMD =
            getRealData(byteArrayOf(SlimCMDS.staticCode, SlimCMDS.deviceCode, 0x00, 0x00, 0x01, -95, 0x00, 0x01, 0x00, 0x00))
        val wakeupCMD =
            getRealData(byteArrayOf(SlimCMDS.staticCode, SlimCMDS.deviceCode, 0x00, 0x00, 0x01, -95, 0x00, 0x01, 0x00, 0x00, getSumValidCode(awakeCMD).toByte()))

        return wakeupCMD
    }

    /**
     * 启动
     *
     * @return ByteArray
     */
    fun startCMD(): ByteArray {
        val startCMD = getRealData(byteArrayOf(SlimCMDS.staticCode, SlimCMDS.deviceCode, 0x01, 0x0A, 0x01, 0x01, 0x00, 0x01, 0x00, 0x00))
        return getRealData(byteArrayOf(SlimCMDS.staticCode, SlimCMDS.deviceCode, 0x01, 0x0A, 0x01, 0x01, 0x00, 0x01, 0x00, 0x00, getSumValidCode(startCMD).toByte()))
    }

    override fun getDeviceStatus() {
        TODO("Not yet implemented")
    }


    override fun parse(data: ByteArray) {
        if (data.isNotEmpty() && checkIsRule(data)) {
            //读取数据区和校验位，暂不处理
            for (index in 1 until data.size - 2) {
                val value = data[index]
            }
            val validCode = data[data.size - 2]
        }
    }


    /**
     * 设置错误信息
     *
     * @param data Byte
     */
    fun setError(data: Byte) {
        deviceData
    }


    /**
     * 计算校验 和校验
     *
     * @param data ByteArray
     * @return Int
     */
    fun getSumValidCode(data: ByteArray): Int {
        //计算校验 和校验
        var sum = 0
        data.forEach {
            sum += it
        }
        // Bytes are added as signed values; keeping the low 8 bits gives the same result as an
        // unsigned sum modulo 256, e.g. 0xA1 (-95) plus 0x01 sums to -94, and -94 and 0xFF is 0xA2
        // (162).
        return sum and 0xFF
    }


}
