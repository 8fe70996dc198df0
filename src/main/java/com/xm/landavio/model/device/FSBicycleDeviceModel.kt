/*
 * Connects a Bluetooth exercise bike, and optionally a heart-rate wearable, to the app. Incoming
 * packets become LiveData events and a workout record that is saved as the session runs, while a
 * 500 ms timer keeps sending commands to the bike. enableDirectNotify creates the record and
 * subscribes to both devices. Each bike packet is parsed into bicycleDevice, passed to saveData,
 * and then turned into distance, slope, stop, pause, device and video-speed events. The write
 * timer uses the packet counter to detect silence, and it sends either a queued one-shot command
 * (from turnOff or sendProgramResistance) or the next polling command; onDestroy stops the timer
 * and resets the counters.
 */
package com.xm.landavio.model.device

import androidx.lifecycle.MutableLiveData
import com.clj.fastble.data.BleDevice
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.blue.device.FSBicycleDevice
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.dao.map.getPolyLineStr
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.dao.record.clearData
import com.xm.landavio.dao.record.saveData
import com.xm.landavio.data.program.FSSmartProgramItemData
import com.xm.landavio.data.record.FSRecordDetail
import com.xm.landavio.data.record.HeartArrItem
import com.xm.landavio.data.record.PaceArrItem
import com.xm.landavio.data.record.SlopeArrItem
import com.xm.landavio.data.record.SpeedArrItem
import com.xm.landavio.inter.FSDeviceModelInterface
import com.xm.landavio.manage.FSSportManage
import com.xm.blue.util.DataUtil
import com.xm.landavio.util.FSDataUtil
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

class FSBicycleDeviceModel : FSDeviceModel(), FSDeviceModelInterface {
    /**
     * The setter copies the BLE handle into bleDevice before storing the value, so the write loop
     * targets this bike; assigning null leaves the previous bleDevice in place.
     */
    var bicycleDevice: FSBicycleDevice? = null
        set(value) {
            if (value != null) {
                bleDevice = value.blue.bleDevice
            }
            field = value
        }

    //最大坡度，动态，需要推送透传；
    var maxSlopeLiveData = MutableLiveData<Int>()
    /**
     * Set to true by the 10-second status check in enableDirectNotify or after 20 silent write
     * ticks; this class never posts false.
     */
    var sleepLiveData = MutableLiveData<Boolean>()
    var bicycleLiveData = MutableLiveData<FSBicycleDevice>()
    /**
     * Posts true once when the bike enters BICYCLE_PAUSED and false once when it leaves.
     */
    var pauseStateLiveData = MutableLiveData<Boolean>()
    //速度变化，动画速度速回调
    var videoSpeedLiveData = MutableLiveData<Float>()

    //心率设备通知，十六进制数据转换为心率
    fun enableWearNotify() {
        // Uses the Heart Rate service 180d and measurement characteristic 2a37. The flags byte
        // selects an 8- or 16-bit value; unparsable data keeps the previous value.
        mBlueManager.connWearDevice?.bleDevice?.let { wear ->
            mBlueManager.enableNotify(
                wear,
                { },
                { },
                { bs ->
                    try {
                        // A null payload is ignored, and a payload too short for its format throws
                        // and is swallowed, so heart keeps its last value.
                        bs?.let { d ->
                            heart = if ((d[0].toInt() and 0x01) == 0) {
                                // With flag bit 0 clear the value is one byte, e.g. [0x00, 0x48]
                                // gives 72; with it set, bytes 1 and 2 are read little-endian,
                                // e.g. [0x01, 0x2C, 0x01] gives 300.
                                d[1].toInt() and 0xFF
                            } else {
                                (d[1].toInt() and 0xFF) or ((d[2].toInt() and 0xFF) shl 8)
                            }
                        }
                    } catch (e: Exception) {
                    }
                },
                "180d",
                "2a37"
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Starts a session: a fresh FSRecordDetail is created, the wearable is subscribed, a sleep
     * check runs now and after 10 s, and the bike is subscribed, with the 500 ms write loop
     * started from the second callback of enableNotify.
     */
    override fun enableDirectNotify(bleDevice: BleDevice) {
        recordData = FSRecordDetail()
        recordData?.initData()
        mBlueManager.connWearDevice?.bleDevice?.let { enableWearNotify(it) }
        enableWearNotify()
        // Reports sleep when the status went from BicyclePreNORMAL to BicycleNORMAL; the isSleep
        // guard keeps it to a single post.
        val task = object : TimerTask() {
            override fun run() {
                bicycleDevice?.let { device ->
                    if (device.preStatus == FSDeviceStatus.BicyclePreNORMAL) {
                        if (device.currentStatus == FSDeviceStatus.BicycleNORMAL) {
                            if (!isSleep) {
                                isSleep = true
                                sleepLiveData.postValue(true)
                            }
                        }
                    }
                }
            }
        }
        val sleepTimer = Timer()
        sleepTimer.schedule(object : TimerTask() {
            override fun run() {
                task.run()
                sleepTimer.cancel()
            }
        }, 10 * 1000)
        task.run()
        mBlueManager.enableNotify(
            bleDevice,
            { },
            {
                startTimerWrite()
            },
            {
                //设备主动回复动作
                it?.let { bs ->
                    tempDataTime++
                    noReplayCount = 0
                    // By this point the packet has already bumped tempDataTime and cleared
                    // noReplayCount, which the write loop compares to detect silence.
                    bicycleDevice?.let { device ->
                        device.parse(bs)
                        // A positive wearable reading overrides the bike's own heart value; with
                        // no wearable connected heart is reset to 0, so an old reading is not
                        // carried into later packets.
                        if (heart > 0) {
                            device.deviceData.heartCount = heart
                        }
                        if (FSBlueManager.instance.connWearDevice == null) {
                            heart = 0
                        }
                        // saveData reads mBicyclData, which is assigned only on the next line, so
                        // each save uses the object stored by an earlier packet.
                        saveData()
                        mBicyclData = device.deviceData

                        //距离回调
                        distanceLiveData.postValue(device.deviceData.distance)

                        val maxSlope = device.deviceData.maxSlope
                        // slopeNotify works as a one-shot flag: once a nonzero max slope is posted
                        // it is cleared, so the value is not posted again until the device sets
                        // the flag.
                        if (maxSlope != 0 && device.slopeNotify) {
                            maxSlopeLiveData.postValue(maxSlope)
                            device.slopeNotify = false
                        }

                        //如果为训练模式，想要结束····当前状态为正常；
                        if (device.preStatus == FSDeviceStatus.BicycleRUNNING) {
                            // The workout counts as ended on a RUNNING to NORMAL transition as
                            // well as on an explicit BicycleSTOPED status.
                            if (device.currentStatus == FSDeviceStatus.BicycleNORMAL) {
                                stopLiveData.postValue(true)
                            }
                        }

                        if (device.currentStatus == FSDeviceStatus.BicycleSTOPED) {
                            stopLiveData.postValue(true)
                        }
                        // While paused the speed is forced to 0, so both the record and the video
                        // speed show a standstill; the pause event is suppressed during turn-off
                        // or after the session is over.
                        if (device.currentStatus == FSDeviceStatus.BICYCLE_PAUSED) {
                            device.deviceData?.speed = 0
                            if (!pause && !isTurnOff&&!isOver) {
                                pause = true
                                pauseStateLiveData.postValue(true)
                            }
                        } else {
                            if (pause) pauseStateLiveData.postValue(false)
                            pause = false
                        }

                        bicycleLiveData.postValue(device)
                        //根据当前点数据返回视频速度
                        device.deviceData?.let {
                            // The stage is speed / 50 + 1, passed through DataUtil.getFloat. For
                            // example, speed 150 gives stage 4 and a video speed of 1 + 0.4 = 1.4,
                            // and speed 500 gives stage 11 and 1.5 + 11/30 ≈ 1.87.
                            var speed = 1f
                            val stage =
                                DataUtil.getFloat((it.speed / 10f) * 2 / 10 + 1, 2)
                            if (stage > 0 && stage < 10) {
                                speed += stage / 10
                            } else if (stage in 10.0..40.0) {
                                speed = 1.5f + stage / 30
                            } else if (stage > 40) {
                                speed = 2.5f + stage / 50
                            }
                            videoSpeedLiveData.postValue(FSDataUtil.getFloat(speed, 2))
                        }

                    }
                }
            }
        )
    }

    /**
     * Queues the turn-off command, which the write loop sends once on its next tick in place of
     * the polling command and then clears.
     */
    fun turnOff() {
        bicycleDevice?.let {
            it.currentCMDS = it.turnOffCMDS
            it.currentMillSeconds = System.currentTimeMillis()
        }

    }

    /**
     * The temporary store is cleared only while a record exists.
     */
    override fun clearData() {
        recordData?.let { saveData.clearData() }
    }

    /**
     * Holds the in-progress record; it is created on first use.
     */
    val saveData by lazy { FSSaveTempRecordData() }
    /**
     * The long counter gates the work so that only every second call writes: calls 1, 3 and 5
     * return early, while calls 2, 4 and 6 save.
     */
    override fun saveData() {
        long++
        if (long % 2 != 0) {
            return
        }
        recordData?.let {
            mBicyclData?.let { data ->
                it.create_time = data.create_time.toInt()
                if (data.isMile) {
                    // Mile readings are converted to kilometres, e.g. 6.2137 becomes 10.0, so the
                    // record always holds kilometres.
                    it.distance = (data.distance / 0.62137)
                } else {
                    it.distance = data.distance.toDouble()
                }
                it.runtime = data.time
                it.calories = data.calorieStr
                it.stepcount = data.count
                // This value is overwritten near the end of the method by the connected device's
                // model, or by 0.
                it.device = bicycleDevice?.blue?.deviceModel?.toLong() ?: 0
                it.serial = bicycleDevice?.blue?.serial?.toString() ?: ""

                it.type = bicycleDevice?.blue?.deviceType?.value ?: 0

                /**
                 *  [netName] > [name] > [brand]
                 */

                //名称
                it.m_name = bicycleDevice?.blue?.netName
                    ?: bicycleDevice?.blue?.name ?: bicycleDevice?.blue?.brand ?: ""

                //图片
                it.model_image = bicycleDevice?.blue?.netImage ?: ""


                //最大坡度，阻力
                it.maxSlope = data.resultMaxSlope.toString()
                it.maxResistance = data.resultMaxResistance.toString()
                it.fastestPace = data.fastestPace

                // Stores one heart sample per minute value: the first nonzero reading in a minute
                // is kept, and later readings in the same minute are ignored.
                it.heartRateMuAr?.let { arr ->
                    val f = arr.find { it.time == data.minute.toString() }
                    if (f == null) {
                        if (data.heartCount > 0) {
                            arr.add(HeartArrItem(data.heartCount.toString(), data.minute.toString()))
                        }
                    }
                }
                // The average is an integer division of the sum by the sample count, e.g. 120, 130
                // and 141 give 391 / 3 = 130. It is written only with more than two samples and a
                // last minute greater than the first.
                var result = 0
                it.heartRateMuAr?.forEach {
                    result += it.heart?.toInt() ?: 0
                }

                if ((it.heartRateMuAr?.size ?: 0) > 2) {
                    val seconds =
                        (it.heartRateMuAr?.last()?.time?.toFloat() ?: 1f) - (it.heartRateMuAr?.first()?.time?.toFloat() ?: 0f)
                    if (seconds > 0) {
                        it.heartRare = (result / (it.heartRateMuAr?.size ?: 1)).toString()
                    }
                }

                // Builds speed segments. A new entry starts whenever speedStr changes, and while
                // the speed stays the same the last entry's distance follows the current distance.
                // The very first entry waits for a nonzero speed.
                it.speedMuArr?.let { arr ->
                    if (arr.size == 0) {
                        if (data.speed != 0) {
                            arr.add(SpeedArrItem(data.distance.toString(), data.speedStr))
                        }
                    } else {
                        if (arr.last()?.speed != data.speedStr) {
                            arr.add(SpeedArrItem(data.distance.toString(), data.speedStr))
                        }
                        arr.last()?.let { item ->
                            //最后一条数据
                            if (item.speed == data.speedStr) {
                                item.distance = data.distance.toString()
                            }
                        }
                    }
                }

                // Resistance segments work the same way as speed segments, except that the first
                // entry is added even when resistance is zero.
                it.slopeMuArr?.let { arr ->
                    if (arr.size == 0) {
                        arr.add(SlopeArrItem(data.resistanceStr, data.distance.toString()))
                    } else {
                        if (arr.last()?.slope != data.resistanceStr) {
                            arr.add(SlopeArrItem(data.resistanceStr, data.distance.toString()))
                        }
                        arr.last()?.let { item ->
                            //最后一条数据
                            if (item.slope == data.resistanceStr) {
                                item.distance = data.distance.toString()
                            }
                        }
                    }
                }

                it.averageSpeed = data.averageSpeed.toString()
                it.calories = data.calorieStr
                // Keeps one pace entry per kileIndex: while the index is unchanged the last entry
                // takes the latest pace and minute, and a higher index appends a new entry. The
                // first entry's averagePace is replaced by averagePaceFloat in the same call,
                // because its distanceInt equals kileIndex.
                it.paceMuArr?.let { arr ->
                    if (arr.size == 0) {
                        arr.add(
                            PaceArrItem(
                                data.kileIndex.toString(),
                                data.minute.toString(),
                                data.averagePace.toString(),
                                data.kileIndex
                            )
                        )
                    }
                    arr.last()?.let { item ->
                        if (item.distanceInt < data.kileIndex) {
                            arr.add(
                                PaceArrItem(
                                    data.kileIndex.toString(),
                                    data.minute.toString(),
                                    data.averagePaceFloat.toString(),
                                    data.kileIndex
                                )
                            )
                        } else {
                            item.pace = data.averagePaceFloat.toString()
                            item.distance = data.kileIndex.toString()
                            item.distanceInt = data.kileIndex
                            item.time = data.minute.toString()
                        }

                    }
                }

                // The route string is built only when map points exist, so an empty route keeps
                // any earlier string.
                if (runMapPoints.size > 0) {
                    it.lineArrStr = getPolyLineStr(runMapPoints)
                }

                val instance = FSSportManage.instance
                if (instance != null) {
                    // In the listed modes, each non-null field from the sport manager overrides
                    // the matching record field, including the model_image set earlier from the
                    // device.
                    when (instance.modelType) {
                        FSSportModeType.TargetDistance,
                        FSSportModeType.TargetCalories,
                        FSSportModeType.TargetTime,
                        FSSportModeType.TargetCount,
                        FSSportModeType.TargetPaddleNumber,
                        FSSportModeType.Nature,
                        FSSportModeType.Course,
                        FSSportModeType.Program -> {
                            instance.modeId?.let { id ->
                                it.model_id = id
                            }
                            instance.modelSubTitle?.let { title ->
                                it.model_subtitle = title
                            }

                            instance.modelImage?.let { image ->
                                it.model_image = image
                            }

                        }

                        else -> {}
                    }
                }
            }

            // The device id comes from the connected blue device's model, or is 0 when there is
            // none.
            var device = 0L
            mBlueManager?.let { blue ->
                blue.connBlueDevice?.model?.let {
                    device = it
                }
            }
            it.device = device
            saveData.saveData(it)
        }
    }

    /**
     * Polls the bike every 500 ms, starting immediately.
     */
    override fun startTimerWrite() {
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val ble = bleDevice
                if (bicycleDevice != null && ble != null) {
                    bicycleDevice?.deviceData?.cmdSendCount =
                        bicycleDevice?.deviceData?.cmdSendCount!! + 1
                    // If no packet arrived since the last tick, noReplayCount grows. After 20
                    // silent ticks (about 10 s) the bike is marked SLEEPING, and sleep is posted
                    // on every further silent tick until a packet resets the count.
                    if (tempTimer != tempDataTime) {
                        tempTimer = tempDataTime
                    } else {
                        noReplayCount++
                    }
                    if (noReplayCount >= 20) {
                        bicycleDevice?.currentStatus = FSDeviceStatus.BicycleSLEEPING
                        sleepLiveData.postValue(true)
                    }

                    bicycleDevice?.deviceData?.let {
                        // virtualTime grows by 1 only when cmdSendCount is odd, so roughly once
                        // per second at this period.
                        it.virtualTime += (it.cmdSendCount) % 2
                    }

                    bicycleDevice?.let {
                        // A queued command takes priority over polling; it is converted with
                        // getRealData, sent once, and then cleared.
                        if (it.currentCMDS != null) {
                            FSBlueManager.instance.write(
                                ble,
                                it.getRealData(it.currentCMDS!!)
                            )
                            it.currentCMDS = null
                        } else {
                            // Commands before the last two are sent once in order, after which the
                            // last two alternate. With four commands the send order is 0, 1, 2, 2,
                            // 3, 2, 3, and so on.
                            FSBlueManager.instance.write(ble, it.CMDs[cmdIndex])
                            if (cmdIndex < it.CMDs.size - 2) {
                                cmdIndex++
                            } else {
                                cmdIndex =
                                    if (lastIndex) it.CMDs.size - 1 else it.CMDs.size - 2
                                lastIndex = !lastIndex
                            }
                        }
                    }

                }
            }
        }, 0, 500)

    }

    /**
     * Decides which of the final two CMDs entries is sent next once the polling loop reaches the
     * end.
     */
    var lastIndex = false
    /**
     * Call counter whose parity decides which saveData calls write.
     */
    var long: Int = 0
    var noReplayCount = 0
    var startTime = false
    /**
     * tempDataTime counts packets, and tempTimer holds the count seen at the last write tick; when
     * the two are equal, no packet has arrived in between.
     */
    var tempDataTime = 0
    var tempTimer = 0
    var pause = false
    var mBicyclData: FSBicycleDeviceData? = null
    /**
     * Stops the write loop and resets the packet, silence and pause counters so that a new session
     * starts from zero.
     */
    override fun onDestroy() {
        super.onDestroy()
        noReplayCount = 0
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        startTime = false
        tempDataTime = 0
        tempTimer = 0
        pause = false
    }

    /**
     * Scales the device's maximum resistance by the item's percentage, rounding up: with a maximum
     * of 32, 50 % gives 16 and 33 % gives ceil(10.56) = 11. The result and the item's slope are
     * queued as a one-shot command, and nothing is queued while maxResistance is 0.
     */
    fun sendProgramResistance(currentItem: FSSmartProgramItemData) {
        bicycleDevice?.deviceData?.let {
            if (it.maxResistance > 0) {
                val resistance = ceil(it.maxResistance * (currentItem.resistance / 100f)).toInt()
                bicycleDevice?.currentCMDS =
                    com.xm.blue.util.DataUtil.intBicycleToByte(resistance, currentItem.slope)
                bicycleDevice?.currentMillSeconds = System.currentTimeMillis()
            }
        }
    }
}
