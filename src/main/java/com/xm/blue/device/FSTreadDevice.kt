/*
 * Drives the treadmill over Bluetooth and turns its reply frames into deviceData, status and
 * countdown values. The init blocks and resetData fill the inherited CMDs list with a speed-range
 * query, an incline-range query, the start frame and the status query, in that order. parse checks
 * a frame's XOR checksum and dispatches on its command byte: 0x50 sets speed and incline limits,
 * 0x51 sets status and run data, and 0x53 sets countdown. isPausing and callers then read the
 * shared currentStatus, preStatus, countDown and deviceData fields.
 */
package com.xm.blue.device

import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.cmd.TreadCMDs
import com.xm.blue.data.FSTreadDeviceData
import com.xm.blue.inter.FSCommonDevice
import com.xm.blue.parse.FSBlueDevice
import com.xm.blue.util.DataUtil
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.experimental.and

/**
 * 跑步机设备
 *
 * @property deviceData FSTreadDeviceData 跑步机信息
 * @property currentStatus FSDeviceStatus 当前设备状态
 * @property preStatus FSDeviceStatus     上一个设备状态
 * @property countDown Int                跑步机开始前倒数
 * @property speedNotify Boolean          是否更新速度
 * @property turnOnCMDs ByteArray         开机指令
 * @property slopeCMDS ByteArray          坡度 指令
 * @property speedCMDS ByteArray          速度 指令
 * @property turnOffCMDS ByteArray        命令
 */
class FSTreadDevice(blue: FSBlueDevice) : FSBaseDevice(blue), FSCommonDevice {

    /**
     * Created in the second init block; resetData clears its contents through resetData() rather
     * than replacing it.
     */
    lateinit var deviceData: FSTreadDeviceData
    var sendSlopeCMDCount = 0
    /**
     * parse copies this into preStatus before overwriting it from each 0x51 frame.
     */
    var currentStatus: FSDeviceStatus = FSDeviceStatus.TreadPreNormal
    var preStatus: FSDeviceStatus = FSDeviceStatus.TreadNORMAL
    var speedNotify: Boolean = true

    val speedCMDS: ByteArray = byteArrayOf(TreadCMDs.SYS_INFO, TreadCMDs.INFO_SPEED)
    /**
     * A var because the first init block replaces it with its getRealData form, so later writes
     * send it as is instead of wrapping it again.
     */
    var slopeCMDS: ByteArray = byteArrayOf(TreadCMDs.SYS_INFO, TreadCMDs.INFO_INCLINE)
    val turnOffCMDS: ByteArray = byteArrayOf(TreadCMDs.SYS_CONTROL, 0x03)
    /**
     * Kept raw and wrapped by getRealData each time it is sent.
     */
    val turnOnCMDs: ByteArray = byteArrayOf(
        TreadCMDs.SYS_CONTROL,
        TreadCMDs.CONTROL_START,
        0x00,
        0x00,
        0x00,
        0x00,
        TreadCMDs.SYS_MODE_NORMAL,
        0x00,
        0x00,
        0x00
    )


    /**
     * 重置数据
     *
     */
    fun resetData() {
        currentCMDS = null
        sendSlopeCMDCount = 0
        currentStatus = FSDeviceStatus.TreadNORMAL
        speedNotify = true
        preStatus = FSDeviceStatus.TreadPreNormal
        // Rebuilt in the same order as in init, so after a reset the same setup sequence is used
        // again.
        CMDs = arrayListOf(
            getRealData(speedCMDS),
            slopeCMDS,
            getRealData(turnOnCMDs),
            statueCMDS
        )
        deviceData?.resetData()
    }

    init {
        // Sent as is, never through getRealData; it is assigned before the list below, which
        // stores whatever array it holds at that moment.
        statueCMDS = byteArrayOf(0x02, 0x51, 0x51, 0x03)
        slopeCMDS = getRealData(slopeCMDS)
        CMDs = arrayListOf(
            getRealData(speedCMDS),
            slopeCMDS,
            getRealData(turnOnCMDs),
            statueCMDS
        )
    }

    init {
        deviceData = FSTreadDeviceData()
        // The creation time is stored in whole seconds.
        deviceData.create_time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val connBlueDevice = FSBlueManager.getInstance().connBlueDevice
        // The type is copied only when the manager has a connected device with a type; otherwise
        // the default from FSTreadDeviceData stays.
        connBlueDevice?.deviceType?.let {
            deviceData?.deviceType = it.value
        }
    }


    /**
     * 中途连接设备
     *
     */
    fun connectOfWorking() {
        // Same list without the start frame, for joining a treadmill that is already running.
        CMDs = arrayListOf(getRealData(speedCMDS), slopeCMDS, statueCMDS)
    }

    /**
     * 获取速度和坡度 区间
     *
     */
    fun getSpeedAndSlopeRange() {
        // Nothing is scheduled without a bleDevice. Both tasks share one Timer thread, so the
        // speed query at 500 ms always runs before the incline query at 1000 ms.
        blue.bleDevice?.let { device ->
            val timer = Timer()
            timer.schedule(object :TimerTask(){
                override fun run() {
                    FSBlueManager.getInstance()?.write(device, getRealData(speedCMDS))
                }
            },500)
            timer.schedule(object :TimerTask(){
                override fun run() {
                    try {
                        FSBlueManager.getInstance()?.write(device, slopeCMDS)
                    } finally {
                        // In finally, so the Timer thread is stopped even if the write throws.
                        timer.cancel()
                    }
                }
            },1000)
        }
    }

    /**
     * 开机
     *
     */
    override fun turnOn() {
        blue.bleDevice?.let {
            FSBlueManager.getInstance().write(it, getRealData(turnOnCMDs))
        }
    }

    override fun getDeviceStatus() {
        blue.bleDevice?.let {
            FSBlueManager.getInstance().write(it, statueCMDS)
        }
    }

    /**
     * 设置设备数据
     *
     * @param data ByteArray
     */
    private fun setDeviceData(data: ByteArray,end:Boolean) {
        // data is a frame without its first byte and last two bytes, so index 1 is the status and
        // index 2 the speed. Each length check lets a short frame update only the leading fields;
        // with 8 bytes, speed, slope, time and distance change and calories, steps and heart rate
        // keep their values.
        if (data.size >= 3)
            deviceData.speed = DataUtil.getData(data[2])
        if (data.size >= 4)
            deviceData.slope = DataUtil.getDataInByte(data[3])
        // On an END frame, time and distance keep their last running values.
        if (!end) {
            if (data.size >= 6)
                deviceData.time = DataUtil.dataAdd(data[4], data[5])
            if (data.size >= 8)
                deviceData.distance = DataUtil.dataAdd256(data[6], data[7])
        }
        if (data.size >= 10)
            deviceData.calories = DataUtil.dataAdd256(data[8], data[9])
        if (data.size >= 12)
            deviceData.stepCount = DataUtil.dataAdd256(data[10], data[11])
        if (data.size >= 13)
            deviceData.heartCount = DataUtil.getData(data[12])
    }


    /**
     * Written both by 0x51 frames with status 0x02 and by 0x53 visible-countdown frames.
     */
    var countDown: Int = 0

    /**
     * 设置 开始前倒数
     *
     * @param data ByteArray
     */
    private fun setCountDown(data: ByteArray) {
        if (data.size >= 3)
            countDown = DataUtil.getData(data[2])
    }

    /**
     * 解析数据
     *
     * @param data ByteArray
     */
    override fun parse(data: ByteArray) {
        if (data.isNotEmpty() && checkIsRule(data)) {
            //验证通过
            var sumValidCode: Int = 0
            // The XOR covers the bytes from index 1 up to but not including the last two; for
            // [0x02, 0x51, 0x03, c, 0x03] the bytes 0x51 and 0x03 give 0x52, so c must be 0x52.
            // Sign extension XORs consistently, so the signed comparison still holds for bytes of
            // 0x80 and above.
            val subData = data.copyOfRange(1, data.size - 2)
            subData.forEach {
                sumValidCode = sumValidCode.xor(it.toInt())
            }
            if (sumValidCode == data[data.size - 2].toInt()) {
                when (data[1].toInt()) {
                    0x50 -> {
                        when (data[2].toInt()) {
                            0x02 -> { //速度
                                // Index 3 is the maximum and index 4 the minimum speed.
                                if (data.size >= 5) {
                                    deviceData.minSpeed = DataUtil.getData(data[4])
                                    deviceData.maxSpeed = DataUtil.getData(data[3])
                                }
                            }
                            0x03 -> { //坡度
                                // With more than 7 bytes, indexes 3, 4 and 5 give max, min and
                                // config. With exactly 7, a negative min becomes 0 and max is
                                // index 3 minus min (15 and 3 give min 3, max 12). Other lengths
                                // leave the limits unchanged.
                                if (data.size > 7) { //都有
                                    deviceData.maxSlope = (data[3] and 0xff.toByte()).toInt()
                                    deviceData.minSlope = (data[4] and 0xff.toByte()).toInt()
                                    deviceData.config = 0xff.toByte().and(data[5]).toInt()
                                } else if (data.size == 7)//没有最大值
                                {
                                    deviceData.minSlope =
                                        if (data[4] > 0) data[4].toInt() else 0
                                    deviceData.maxSlope = data[3] - deviceData.minSlope
                                }
                            }
                        }
                    }
                    0x51 -> {  //获取设备状态信息
                        // Needs at least 4 bytes; damaged[1] is the status code at data[2].
                        var damaged = data.copyOfRange(1, data.size - 2)
                        //保存一下前一个状态
                        preStatus = currentStatus
                        currentStatus = getStatue(damaged[1].toInt())
                        // Only END, RUNNING and COUNTDOWN carry data; other codes only change the
                        // status.
                        when (damaged[1].toInt()) {
                            0x01 -> {  //END
                                setDeviceData(damaged,true)
                            }
                            0x03 -> { //RUNNING
                                setDeviceData(damaged,false)
                            }
                            0x02 -> { //COUNTDOWN
                               setCountDown(damaged)
                            }
                        }
                    }
                    0x53 -> {
                        // Forces the countdown state with preStatus set to TreadPAUSE, taking the
                        // count from index 3.
                        if (data.size > 3 && data[2].toInt() == 0x01) { //可视倒数
                            currentStatus = FSDeviceStatus.TreadCountDown
                            preStatus = FSDeviceStatus.TreadPAUSE
                            countDown = DataUtil.getData(data[3])
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取设备状态信息
     *
     * @param statue 状态字段
     * @return FSDeviceStatus
     */
    fun getStatue(statue: Int): FSDeviceStatus {
        // Any code not listed falls back to TreadNORMAL; 0x10 is decimal 16, not 10.
        return when (statue) {
            0x0a -> FSDeviceStatus.TreadPAUSE
            0x09 -> FSDeviceStatus.TreadREADY
            0x03 -> FSDeviceStatus.TreadRUNNING
            0x00 -> FSDeviceStatus.TreadNORMAL
            0x02 -> FSDeviceStatus.TreadCountDown
            0x06 -> FSDeviceStatus.TreadDisable
            0x07 -> FSDeviceStatus.TreadDISRUN
            0x04 -> FSDeviceStatus.STOPPING
            0x05 -> FSDeviceStatus.TreadERROR
            0x10 -> FSDeviceStatus.TreadPauseds
            0x01 -> FSDeviceStatus.END
            else -> FSDeviceStatus.TreadNORMAL
        }
    }

    /**
     * 是否暂停
     *
     * @return Boolean
     */
    fun isPausing(): Boolean {
        var res = false
        if (currentStatus == FSDeviceStatus.TreadPauseds || currentStatus == FSDeviceStatus.TreadPAUSE)
            res = true
        else if (currentStatus == FSDeviceStatus.TreadRUNNING && deviceData.speed == 0 && deviceData.time > 3) //速度=0，且时间>3，就认为是暂停的
            res = true
        return res
    }


}
