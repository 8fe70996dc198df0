/*
 * Drives a bicycle console over BLE: it builds command frames with getRealData and decodes the
 * replies into one FSBicycleDeviceData and a pair of status fields. The constructor frames the
 * status and live-data requests first, then lists the full command list CMDs. getDeviceStatus
 * sends the status request, then the data request 500 ms later. parse accepts only frames that
 * start with 0x02, end with 0x03 and pass an XOR checksum, then dispatches on byte 1. A RUNNING
 * status reply fills the live figures and queues another data request after 50 ms.
 */
package com.xm.blue.device

import com.clj.fastble.data.BleDevice
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.cmd.BicycleCMDS
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.blue.inter.FSCommonDevice
import com.xm.blue.parse.FSBlueDevice
import com.xm.blue.util.DataUtil
import java.util.Timer
import java.util.TimerTask
import kotlin.experimental.and
import kotlin.experimental.xor

/**
 *
 *     文件描述: 车表
 *
 */

class FSBicycleDevice constructor(blue: FSBlueDevice) : FSBaseDevice(blue), FSCommonDevice {


    /**
     * 前一状态
     */
    var preStatus: FSDeviceStatus = FSDeviceStatus.BicycleNORMAL

    /**
     * 当前状态
     */
    var currentStatus: FSDeviceStatus? = null

    /**
     * 设备数据
     */
    lateinit var deviceData: FSBicycleDeviceData


    /**
     * 设置从设备读出实时数据的命令
     */
    var dataCmd: ByteArray = byteArrayOf(0x43, 0x01)

    // 关闭命令
    var turnOffCMDS: ByteArray = byteArrayOf(
        BicycleCMDS.CarTableControl,
        BicycleCMDS.CarTableControlStop
    )

    // 查询车的信息
    var paramData: ByteArray = byteArrayOf(
        BicycleCMDS.ORDER_START,
        BicycleCMDS.CarTableParam,
        BicycleCMDS.CarTableParamInfo,
        0x43,
        0x03
    )

    /**
     * Like paramData, this is fully framed by hand with the start byte and the trailing 0x03 that
     * parse treats as the frame end, instead of being passed through getRealData.
     */
    var totalData: ByteArray = byteArrayOf(
        BicycleCMDS.ORDER_START,
        BicycleCMDS.CarTableParam,
        BicycleCMDS.CarTableParamTotal,
        0x42,
        0x03
    )


    /**
     * statueCMDS is built before CMDs because the list reuses it, and dataCmd is replaced here by
     * its framed form, so the raw two-byte default never goes out.
     */
    init {

        // getRealData is given only the group and sub-command bytes here, so framing such as the
        // start byte, checksum and end byte is left to it rather than written inline.
        statueCMDS =
            getRealData(
                byteArrayOf(BicycleCMDS.CarTableStatus)
            )


        // 运动数据命令
        dataCmd = getRealData(
            byteArrayOf(BicycleCMDS.CarTableData, BicycleCMDS.CarTableDataSportData)
        )


        // CMDs holds, in order: ready, status, free sport mode, start, parameter info, parameter
        // totals, status again, live data.
        CMDs =
            arrayListOf(
                getRealData(
                    byteArrayOf(
                        BicycleCMDS.CarTableControl,
                        BicycleCMDS.CarTableControlReady
                    )
                ),
                // 获取状态
                getRealData(
                    byteArrayOf(BicycleCMDS.CarTableStatus)
                ),
                // 初始化设备信息
                getRealData(
                    byteArrayOf(
                        BicycleCMDS.CarTableControl,
                        BicycleCMDS.CarTableControlSportMode,
                        0x01,
                        0x00,
                        0x00,
                        0x00,
                        BicycleCMDS.CarTableStartModeFree,
                        0x00,
                        0x00,
                        0x00
                    )
                ),
                // 开始命令
                getRealData(
                    byteArrayOf(
                        BicycleCMDS.CarTableControl,
                        BicycleCMDS.CarTableControlStart,
                    )
                ),
                getRealData(
                    byteArrayOf(
                        BicycleCMDS.CarTableParam,
                        BicycleCMDS.CarTableParamInfo
                    )
                ),

                getRealData(
                    byteArrayOf(
                        BicycleCMDS.CarTableParam,
                        BicycleCMDS.CarTableParamTotal
                    )
                ),
                // 获取状态
                statueCMDS,
                // 数据命令
                dataCmd
            )


        // 设置更新数据
        deviceData = FSBicycleDeviceData()

        // 设置设备的型号
        var deviceType = FSBlueManager.instance.connBlueDevice?.deviceType
        // The device type is copied only when a connected device exists, so without one deviceData
        // keeps its default type.
        if(deviceType != null){
            deviceData?.deviceType = deviceType.value
        }

    }


    /**
     * resetData sets this back to true.
     */
    var slopeNotify:Boolean = true

    /**
     * Nothing is sent when no BleDevice is attached. The 500 ms gap puts the data request after
     * the status request, and each call starts its own Timer.
     */
    override fun getDeviceStatus() {
        val bleDevice: BleDevice? = blue.bleDevice
        if (bleDevice != null) {
            FSBlueManager.instance.write(bleDevice, statueCMDS)
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    FSBlueManager.instance.write(bleDevice, dataCmd)
                }
            }, 500)
        }
    }


    /**
     * The frame layout is 0x02, command, sub-code, payload, checksum, 0x03, so anything under
     * three bytes cannot be decoded and is ignored.
     */
    override fun parse(data: ByteArray) {
        if (data.size < 3) return
        // 帧头和帧尾不符，丢弃
        val isCorrect = data[0] == 0x02.toByte() && data[data.size - 1] == 0x03.toByte()
        if (!isCorrect) {
            val str = data[0].and(0xff.toByte()).toString()
            if (str == 0x10.toString()) {

            }
            // Any frame without the expected head and tail is dropped here, whatever its first
            // byte is.
            return
        }

        // 校验
        var valid: Byte = 0x00
        // The XOR runs from the command byte up to the byte before the checksum. For 02 42 01 43
        // 03 it gives 0x42 xor 0x01 = 0x43, which matches.
        for (i in 1 until data.size - 2) {
            valid = (valid xor data[i].toByte())
        }

        // 校验失败，丢弃
        if (valid != data[data.size - 2]) {
            return
        }
        // 0x42 carries status, 0x43 device data, 0x41 parameters and 0x44 a control reply. Other
        // command bytes are ignored.
        when (data[1]) {
            // 状态指令
            0x42.toByte() -> {
                when (data[2]) {
                    0x00.toByte() -> {
                        currentStatus = FSDeviceStatus.BicycleNORMAL
                    }
                    0x01.toByte() -> {
                        currentStatus = FSDeviceStatus.BicycleSTARTING
                    }
                    0x02.toByte() -> {
                        // preStatus is updated only on a move into RUNNING, and only when a status
                        // was already known.
                        if(currentStatus != null){
                            preStatus = currentStatus!!
                        }
                        currentStatus = FSDeviceStatus.BicycleRUNNING
                        // The running status frame itself carries speed, resistance and the other
                        // live figures, so the same array is passed as both frame and data.
                        setDeviceInformation(data, data)
                    }
                    0x03.toByte() -> {
                        currentStatus = FSDeviceStatus.BICYCLE_PAUSED
                    }
                    // Codes 0x03 and 0x0E both map to paused.
                    0x0E.toByte() -> {
                        currentStatus = FSDeviceStatus.BICYCLE_PAUSED
                    }
                    0x20.toByte() -> {
                        currentStatus = FSDeviceStatus.BicycleSLEEPING
                    }
                    0x21.toByte() -> {
                        currentStatus = FSDeviceStatus.BicycleTypeERROR
                    }
                }

            }

            // 设备数据
            0x43.toByte() -> {
                // In a data frame, byte 2 selects the sub-type. Only sub-type 0x01 is stored.
                val deviceCount = data[2]
                when (deviceCount) {
                    0x01.toByte() -> {
                        // Totals are stored only while RUNNING, so frames that arrive before start
                        // or after a stop leave deviceData unchanged.
                        preStatus = FSDeviceStatus.BicycleNORMAL
                        if (currentStatus == FSDeviceStatus.BicycleRUNNING) {
                            setDeviceData(data, data)
                        }
                    }
                    0x02.toByte() -> {
                        val maxResistance = data[3]
                        val minResistance = data[4]
                    }

                }


            }

            // 参数
            0x41.toByte() -> {
                // Parameter sub-type 0x02 carries max resistance, max slope, grade and stage count
                // in bytes 3 to 6.
                val param = data[2]
                if (param == 0x02.toByte()) {
                    if (deviceData == null) {
                        return
                    }
                    deviceData?.maxResistance = data[3].toInt()

                    deviceData?.maxSlope = data[4].toInt()

                    // 车表等级
                    deviceData?.configuration = data[5].toInt()

                    // 车表阶段数
                    deviceData?.deviceParagraph = data[6].toInt()

                }
                // The cumulative value is stored only when byte 3 differs from the computed
                // checksum and byte 4 is not 0x03.
                if (param == 0x03.toByte()) {
                    // 累计值
                    if (data[3].toInt() != valid.toInt() && data[4] != 0x03.toByte()) {
                        deviceData.cumulativeValue = data[3].toInt()
                    }
                }

            }

            // Control reply 0x04 is recorded as leaving RUNNING, with the current state back to
            // NORMAL.
            0x44.toByte() -> {
                if (data[2] == 0x04.toByte()) {
                    preStatus = FSDeviceStatus.BicycleRUNNING
                    currentStatus = FSDeviceStatus.BicycleNORMAL
                }
            }
        }
    }


    /**
     * Reads the big-endian-looking byte pairs after the sub-code. Each field is written only when
     * the frame is long enough to hold its last index.
     */
    private fun setDeviceData(frame: ByteArray, data: ByteArray) {
        val mTotalHexData = frame
        val mHexData = data
        deviceData?.let {
            if (mTotalHexData.size > 4) {
                it.time =
                    DataUtil.dataAdd(
                        mHexData[3],
                        mHexData[4]
                    )
            }
            // Distance, calories and count are updated only once time is positive. While time is
            // zero they keep their previous values.
            if (it.time > 0) {
                if (mTotalHexData.size > 6) {
                    // A pair value of 32768 or more marks the coarse unit. For example, 32800 is
                    // stored as 10 × (32800 − 32768) = 320, while 500 is stored as 500.
                    if (DataUtil.dataAdd(
                            mHexData[5],
                            mHexData[6]
                        ) >= 32768
                    ) {
                        it.distance =
                            10 * (DataUtil.dataAdd(
                                mHexData[5],
                                mHexData[6]
                            ) - 32768)
                    } else {
                        it.distance =
                            DataUtil.dataAdd(
                                mHexData[5],
                                mHexData[6]
                            )
                    }

                }
                if (mTotalHexData.size > 8) {
                    it.calories =
                        DataUtil.dataAdd(
                            mHexData[7],
                            mHexData[8]
                        )
                }
                if (mTotalHexData.size > 10) {
                    it.count =
                        DataUtil.dataAdd(
                            data[9],
                            data[10]
                        )
                }
            }
        }

    }

    /**
     * Decodes the live figures that follow the status byte in a RUNNING status frame. The 50 ms
     * follow-up data request is scheduled before the fields are read.
     */
    private fun setDeviceInformation(frame: ByteArray, data: ByteArray) {
        val mTotalHexData = frame
        val mHexData = data
        deviceData?.let {

            // 50ms 后再次请求实时数据
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    FSBlueManager.instance.write(
                        blue.bleDevice!!,
                        dataCmd
                    )
                }
            }, 50)


            // 速度
            if (mTotalHexData.size > 4) {
                it.speed =
                    DataUtil.dataAdd(
                        mHexData[3],
                        mHexData[4]
                    )
            }

            // 阻力
            if (mTotalHexData.size > 5) {
                it.resistance =
                    DataUtil.getData(
                        mHexData[5]
                    )
            }

            // 单次时间内转的圈数/次
            if (mTotalHexData.size > 7) {
                it.frequency =
                    DataUtil.dataAdd(
                        mHexData[6],
                        mHexData[7]
                    )
            }

            // 车表心率
            if (mTotalHexData.size > 8) {

                // The heart rate from the bike is used only when no wearable is connected, so a
                // connected wearable's value is never overwritten here.
                if (FSBlueManager.instance.connWearDevice == null) {
                    it.heartCount =
                        DataUtil.getData(
                            mHexData[8]
                        )

                }
            }


            // 功率 watt
            if (mTotalHexData.size > 10) {
                // Integer division drops the last digit, so for example a raw 1234 gives 123
                // watts.
                it.watt =
                    DataUtil.dataAdd(
                        mHexData[9],
                        mHexData[10]
                    ) / 10
            }

            // 坡度
            if (mTotalHexData.size > 11) {
                it.slope =
                    DataUtil.getData(
                        mHexData[11]
                    )
            }

            // 阶段
            if (mTotalHexData.size > 12) {
                it.paragraph =
                    DataUtil.getData(
                        mHexData[12]
                    )
            }
        }
    }


    /**
     * preStatus goes to BicyclePreNORMAL, not the initial BicycleNORMAL, and currentStatus to
     * null, so the next status reply starts from an unknown state.
     */
    fun resetData() {
        preStatus = FSDeviceStatus.BicyclePreNORMAL
        currentCMDS = null
        currentStatus = null
        slopeNotify = true
        deviceData?.resetData()
    }


    override fun turnOn() {

    }

}
