/*
 * Drives a jump rope over BLE. Control frames are built lazily through getRealData, and the
 * battery query doubles as the status request. setDeviceDate, countCMD and timeCMD build
 * parameterised control frames for the caller to send. parse reads control replies starting with
 * 0x02 and live-data frames starting with 0x04 into one FSRopeDeviceData and updates the two
 * status fields.
 */
package com.xm.blue.device

import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.cmd.RopeCMDS
import com.xm.blue.data.FSRopeDeviceData
import com.xm.blue.inter.FSCommonDevice
import com.xm.blue.parse.FSBlueDevice
import com.xm.blue.util.DataUtil

/**
 *
 *     文件描述: 跳绳设备
 *
 */

class FSRopeDevice constructor(blue: FSBlueDevice) : FSBaseDevice(blue), FSCommonDevice {

    var preStatus: FSDeviceStatus = FSDeviceStatus.RopeNormal

    // 设置状态
    var currentStatus: FSDeviceStatus? = null

    lateinit var deviceData: FSRopeDeviceData

    /**
     * Each lazy frame is built on first access. init touches freeCMD and batteryCMD, so those two
     * exist from construction.
     */
    val freeCMD by lazy {
        getRealData(byteArrayOf(
            RopeCMDS.Control, RopeCMDS.ControlFree, 0x00, 0x00
        ))
    }
    val endCMD by lazy {
        getRealData(byteArrayOf(
            RopeCMDS.Control, RopeCMDS.ControlStop, 0x00, 0x00
        ))
    }
    val pauseCMD by lazy {
        getRealData(byteArrayOf(
            RopeCMDS.Control, RopeCMDS.ControlPause, 0x00, 0x00
        ))
    }
    val recoverCMD by lazy {
        getRealData(byteArrayOf(
            RopeCMDS.Control, RopeCMDS.ControlRecover, 0x00, 0x00
        ))
    }
    val batteryCMD by lazy {
        getRealData(byteArrayOf(
            RopeCMDS.batteryStatus, RopeCMDS.batteryStatusSecondControl
        ))
    }

    init {


        // Status polling sends the battery query, so getDeviceStatus asks for battery status.
        statueCMDS = batteryCMD

        // 控制指令
        CMDs =
            arrayListOf(
                freeCMD,
                batteryCMD
            )

        deviceData = FSRopeDeviceData()

    }

    /**
     * Time is whole seconds since the epoch truncated to Int. The value shifted right by 16 is
     * encoded first, followed by the full value.
     */
    fun setDeviceDate(): ByteArray {
        val currentTime = (System.currentTimeMillis() / 1000).toInt()

        val timeBytes = DataUtil.decimalToHexByte(currentTime shr 16) + DataUtil.decimalToHexByte(currentTime)
        return getRealData(
            byteArrayOf(RopeCMDS.dateTimeControl, RopeCMDS.dateTimeSecondControl) + timeBytes
        )
    }


    /**
     * Only the first two bytes of the encoded target are sent. For example, countCMD(100) sends
     * 101.
     */
    fun countCMD(count:Int): ByteArray {

        // 设置目标数据要加一个才是想要的数
        val targetBytes = DataUtil.decimalToHexByte(count + 1)

        return getRealData(
            byteArrayOf(
                RopeCMDS.Control, RopeCMDS.ControlCount,targetBytes[0],targetBytes[1]
            )
        )
    }

    /**
     * Unlike countCMD, the seconds value is sent unchanged. timeCMD(60) sends 60.
     */
    fun timeCMD(seconds:Int): ByteArray {
        val targetBytes = DataUtil.decimalToHexByte(seconds)

        return getRealData(
            byteArrayOf(
                RopeCMDS.Control, RopeCMDS.ControlTime, targetBytes[0], targetBytes[1]
            )
        )
    }



    /**
     * Nothing is written when no BleDevice is attached.
     */
    override fun getDeviceStatus() {

        // 当前的状态
        val bleDevice = blue.bleDevice
        if (null != bleDevice) {
            FSBlueManager.instance.write(
                bleDevice,
                statueCMDS
            )
        }
    }

    /**
     * Every step sits inside the try, so a frame too short for the indices read below throws and
     * is silently dropped.
     */
    override fun parse(data: ByteArray) {
        try {
            if (!data.isEmpty()) {

                // 控制指令
                if (data[0] == 0x02.toByte()) {
                    val controlCodeValue = data[1]

                    // A control reply that arrives while the recorded time is below 3 seconds puts
                    // both status fields back to their normal values.
                    if (deviceData?.time!! < 3) {
                        currentStatus = FSDeviceStatus.RopeNormal
                        preStatus = FSDeviceStatus.RopePreNormal
                    }

                }

                // 实时数据
                if (data[0] == 0x04.toByte()) {
                    // The leading 0x04 is stripped, so mHexData[n] is data[n + 1]. The reads below
                    // need at least 13 bytes after it, meaning data.size of 14 or more.
                    val mHexData = data.copyOfRange(1, data.size)
                    if (null != mHexData) {

                        // 状态
                        val type = mHexData[0]
                        // 时间
                        val time = DataUtil.dataAdd256(mHexData[1], mHexData[2])
                        // 次数
                        val count = DataUtil.dataAdd256(mHexData[3], mHexData[4])
                        //速度
                        val speed = DataUtil.dataAdd256(mHexData[5], mHexData[6])
                        // 间断时间
                        val interruptTime = DataUtil.dataAdd256(mHexData[7], mHexData[8])
                        // 卡路里
                        val calories = DataUtil.dataAdd256(mHexData[11], mHexData[12])

                        // Time, count, speed, interruption and calories are stored for every live
                        // frame, whatever its state byte says.
                        deviceData?.apply {
                            this.interruptTime = interruptTime
                            this.speed = speed
                            this.count = count
                            this.time = time
                            this.calories = calories
                        }


                        when (type) {
                            0x00.toByte() -> {

                                // 结束
                                if (mHexData.size > 8) {
                                    currentStatus = FSDeviceStatus.RopeEND
                                }
                            }
                            // The maximum continuous count, in bytes 9 to 10, is stored only from
                            // running frames, so an end frame keeps the last running value.
                            0x01.toByte() -> {
                                currentStatus = FSDeviceStatus.RopeRunning
                                preStatus = FSDeviceStatus.RopeRunning

                                // 最大连续次数
                                val continueCount =
                                    DataUtil.dataAdd256(mHexData[9], mHexData[10])
                                deviceData?.apply {
                                    this.continueCount = continueCount
                                }

                            }

                        }

                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Only the data is cleared. currentStatus and preStatus keep their values.
     */
    fun resetData() {
        deviceData?.resetData()
    }

    override fun turnOn() {

    }
}
