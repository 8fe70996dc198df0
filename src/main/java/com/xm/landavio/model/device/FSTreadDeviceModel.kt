/*
 * Drives a connected treadmill over BLE. Incoming notify frames are parsed into device data,
 * status changes (pause, stop, sleep, end) are turned into LiveData events, and a running workout
 * record is built and stored. treadDevice.currentCMDS works as a one-slot command queue:
 * sendProgramSpeedAndSlope, turnOff and the notify handler fill it, and a 500 ms timer empties it.
 * enableDirectNotify must run first, because it creates recordData and its subscription starts the
 * timer; onDestroy stops both. enableWearNotify can add heart rate through the shared heart field,
 * which the notify handler copies into each frame.
 */
package com.xm.landavio.model.device

import androids.indira.ktx.ext.toast
import androidx.lifecycle.MutableLiveData
import com.clj.fastble.data.BleDevice
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSConnectState
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.data.FSTreadDeviceData
import com.xm.blue.device.FSTreadDevice
import com.xm.blue.util.DataUtil
import com.xm.landavio.R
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
import com.xm.landavio.data.record.StepArrItem
import com.xm.landavio.inter.FSDeviceModelInterface
import com.xm.landavio.manage.FSSportManage
import com.xm.blue.util.DataUtil as AppDataUtil
import java.util.Timer
import java.util.TimerTask

/**
 * Holds treadmill state on top of FSDeviceModel. The flags isStop, pause, sleepCount and tempSpeed
 * are read and written by the notify callback. currentCMDS and the device data are also touched by
 * the java.util.Timer task, which runs on its own thread. Results for the UI leave only through
 * postValue.
 */
open class FSTreadDeviceModel : FSDeviceModel(), FSDeviceModelInterface {

    /** 设备数据 */
    var mTreadData: FSTreadDeviceData? = null

    /** 跑步机设备 */
    var treadDevice: FSTreadDevice? = null
        set(value) {
            // Keeps bleDevice in step with the treadmill, so the write timer targets the same BLE
            // connection; assigning null leaves the previous bleDevice in place.
            value?.let { bleDevice = it.blue.bleDevice }
            field = value
        }

    /** 是否已经停止指令 */
    var isStop = false

    /** 是否处于暂停 */
    var pause = false

    /** 连续待机状态次数 */
    var sleepCount = 0

    /** 收到停止指令时的速度 */
    var tempSpeed = 0

    /** 保存计数，每两次保存一次数据 */
    var long = 0

    /** 关闭了多少次指令 */
    var turnOffCount = 0

    /** 最大速度 */
    var maxSpeedLiveData = MutableLiveData<Int>()

    /** 安全锁 */
    var safeLockShowLiveData = MutableLiveData<Boolean>()

    /** 设备暂停 */
    var pauseStateLiveData = MutableLiveData<Boolean>()

    /** 设备停止 */
    var stoppingLiveData = MutableLiveData<Boolean>()

    /** 视频速度 */
    var videoSpeedLiveData = MutableLiveData<Float>()

    /** 设备保持屏幕常亮 */
    var keepScreenOn = MutableLiveData<Boolean>()

    /** 设备断开连接 */
    var deviceDisconnected = MutableLiveData<Boolean>()

    /** 跑步机设备 */
    var treadLiveData = MutableLiveData<FSTreadDevice>()

    /** 设备失控啦 */
    var deviceOutOfControl = MutableLiveData<Boolean>()

    /** 设备进入睡眠模式啦 */
    var sleepLiveData = MutableLiveData<Boolean>()

    /**
     * 跑步机临时记录数据
     */
    val saveData: FSSaveTempRecordData by lazy { FSSaveTempRecordData() }

    /**
     * 智能跑步机 课程的速度和坡度
     */
    fun sendProgramSpeedAndSlope(currentItem: FSSmartProgramItemData) {
        // speedInt and slope are compared with the device's current values, so an unchanged
        // program step queues nothing.
        val speed = currentItem.speedInt
        val slope = currentItem.slope
        treadDevice?.let {
            it.deviceData?.let { data ->
                if (data.speed != speed || data.slope != slope) {
                    // Queues one command; the timer's next tick writes it through getRealData and
                    // then clears currentCMDS, so a later call replaces any command not yet sent.
                    treadDevice?.currentCMDS = DataUtil.intToByte(speed, slope)
                    treadDevice?.currentMillSeconds = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * 连接成功后 订阅心率设备的特征值 开启通道数据传输
     */
    fun enableWearNotify() {
        // Does nothing when no wear device is connected; the parsed value only lands in heart,
        // which enableDirectNotify copies into the treadmill data on each frame.
        mBlueManager.connWearDevice?.bleDevice?.let {
            mBlueManager.enableNotify(
                it, { }, { }, {
                    try {
                        // The first byte holds flags; bit 0 selects an 8-bit or 16-bit value. If
                        // parsing throws, heart keeps its previous value.
                        val b = it!!
                        // Example: flags 0x00 with b[1] = 0x48 gives 72; flags 0x01 with b[1] =
                        // 0x2C and b[2] = 0x01 gives 0x012C = 300.
                        heart = if (b[0].toInt() and 0x01 == 0) b[1].toInt() and 0xFF
                        else (b[1].toInt() and 0xFF) or ((b[2].toInt() and 0xFF) shl 8)
                    } catch (e: Exception) {
                    }
                },
                "180d",
                "2a37"
            )
        }
    }

    /**
     * 连接成功后 订阅特征值 开启通道数据传输
     */
    override fun enableDirectNotify(bleDevice: BleDevice) {
        // Any exception thrown while setting up the subscription is swallowed, leaving no notify
        // handler and no timer.
        try {
            // A fresh record is created per subscription, so saveData starts from empty arrays for
            // every connection.
            recordData = FSRecordDetail().also { it?.initData() }
            // The second callback starts the 500 ms write timer; the third receives each notify
            // frame, and frames are dropped while treadDevice is null, such as after onDestroy.
            mBlueManager.enableNotify(bleDevice, { }, { startTimerWrite() }, { it ->
                it?.takeIf { treadDevice != null }?.let { bytes ->
                    treadDevice?.let { tread ->
                        // 解析数据
                        tread.parse(bytes)
                        // 发送次数+1，每两次累加一次虚拟时间
                        tread.deviceData.cmdSendCount++
                        tread.deviceData.virtualTime += tread.deviceData.cmdSendCount % 2
                        // 赋值心率
                        if (heart > 0) tread.deviceData.heartCount = heart
                        // The copy above runs first, so the last wear reading still reaches this
                        // frame; clearing heart when no wear device is connected stops that value
                        // from being reused on later frames.
                        if (FSBlueManager.instance.connWearDevice == null) heart = 0
                        mTreadData = tread.deviceData
                        distanceLiveData.postValue(tread.deviceData.distance)
                        // A frame starting with 025303 arms the stop watch: the speed at that
                        // moment is kept in tempSpeed, and any queued command is dropped so the
                        // timer goes back to the CMDs rotation.
                        if (AppDataUtil.toHexString(bytes).startsWith("025303")) {
                            isStop = true
                            tempSpeed = tread.deviceData.speed
                            //强制更新
                            tread.currentCMDS = null
                        }
                        // While the watch is armed, each 025103 frame bumps tryCount unless the
                        // speed has moved away from tempSpeed, which disarms it; any other frame
                        // resets tryCount to 0.
                        if (isStop) {
                            if (AppDataUtil.toHexString(bytes).startsWith("025103")) {
                                ++tread.tryCount
                                //速度发生变化，放行
                                if (tempSpeed != tread.deviceData.speed) {
                                    isStop = false
                                    tread.tryCount = 0
                                }
                            } else {
                                tread.tryCount = 0
                            }
                        }
                        //连续收到2次或多次停止指令，发送关闭，多次关闭仍无效则通知设备失控
                        if (tread.tryCount > 0 && tread.tryCount % 2 == 0) {
                            // Example: two 025103 frames with unchanged speed give tryCount 2, so
                            // turnOff is queued. turnOffCount counts every turnOff call, including
                            // the one in the pause branch, so the fourth call onward also posts
                            // deviceOutOfControl.
                            isStop = false
                            tread.tryCount = 0
                            turnOff()
                            if (turnOffCount > 3) deviceOutOfControl.postValue(true)
                        }
                        // 没有提交结束的情况下进行数据保存
                        if (!isSendTurnOff) saveData()
                        // 保存最大值
                        if (tread.deviceData.maxSpeed != 0 && tread.speedNotify) {
                            // speedNotify is cleared after posting, so the maximum is only
                            // published again once speedNotify is set again.
                            maxSpeedLiveData.postValue(tread.deviceData.maxSpeed)
                            tread.speedNotify = false
                        }
                        // 设备使用英里单位
                        if (tread.deviceData.isMile && isMileLiveData.value == null)
                            // Skipped once isMileLiveData holds a value.
                            isMileLiveData.postValue(true)

                        //倒计时阶段的数值变化
                        if (tread.currentStatus == FSDeviceStatus.TreadCountDown) {
                            // Clearing pause here means a countdown that follows a pause reports
                            // the pause as ended.
                            countDownLiveData.postValue(tread.countDown)
                            if (pause) {
                                pause = false
                                pauseStateLiveData.postValue(false)
                            }
                        } else if (tread.currentStatus == FSDeviceStatus.TreadDisable
                            && safeLockShowLiveData.value == null
                        ) {
                            // 安全锁亮起 在连接阶段只提示一次
                            safeLockShowLiveData.postValue(true)
                            // Shown only while safeLockShowLiveData has no value; nothing in this
                            // class resets it.
                            toast(getString(R.string.k_safety_lock_off))
                        }
                        //进入暂停
                        if (tread.isPausing()) {
                            //第一次暂停通知回调
                            if (!pause && !isTurnOff && !isOver) {
                                // Only the first pausing frame posts true; frames arriving while
                                // isTurnOff or isOver is set do not open a pause.
                                pause = true
                                pauseStateLiveData.postValue(true)
                            }

                            // Reached when a pausing frame arrives with isTurnOff set and no pause
                            // open: turnOff is queued again, isTurnOff is cleared, and isOver
                            // keeps later pausing frames from opening a pause or repeating this
                            // step.
                            if (!pause && isTurnOff) {
                                //再次发送关闭指令
                                isTurnOff = false
                                isOver = true
                                turnOff()
                            }
                        } else if (tread.preStatus == FSDeviceStatus.TreadNORMAL &&
                            tread.currentStatus == FSDeviceStatus.TreadNORMAL
                        ) {
                            // sleepCount counts NORMAL-to-NORMAL frames since its last reset in
                            // the running branch below. On the sixth such frame with no turn-off
                            // pending, sleep is posted, and isSleep then blocks repeats.
                            sleepCount++
                            if (!isSleep && sleepCount > 5 && !isTurnOff) {
                                //连续待机，通知界面进入睡眠
                                isSleep = true
                                sleepLiveData.postValue(true)
                            } else {
                                // While a turn-off is pending, idle frames end the session through
                                // postStop.
                                if (isTurnOff) postStop("00")
                            }
                        } else if (tread.preStatus == FSDeviceStatus.TreadRUNNING &&
                            tread.currentStatus == FSDeviceStatus.STOPPING
                        ) {
                            //从运行进入到停止中，则上传
                            if (stoppingLiveData.value == null) {
                                // Posted only while stoppingLiveData has no value.
                                stoppingLiveData.postValue(true)

                            }
                            pause = false
                            treadLiveData.postValue(tread)
                        } else if (tread.preStatus == FSDeviceStatus.STOPPING &&
                            tread.currentStatus == FSDeviceStatus.TreadNORMAL
                        ) {
                            //停止中变为待机
                            postStop("1")
                        } else if (tread.preStatus == FSDeviceStatus.TreadRUNNING
                            && tread.currentStatus == FSDeviceStatus.TreadNORMAL
                        ) {
                            //运行直接变为待机
                            postStop("2")
                        } else if (tread.preStatus == FSDeviceStatus.STOPPING
                            && tread.currentStatus == FSDeviceStatus.END
                        ) {
                            //停止中变为结束
                            postStop("4")
                        } else if (tread.preStatus != FSDeviceStatus.TreadPAUSE &&
                            tread.preStatus != FSDeviceStatus.TreadPauseds ||
                            tread.currentStatus != FSDeviceStatus.TreadNORMAL
                        ) {
                            // Because && binds tighter than ||, this branch takes every remaining
                            // frame except one whose preStatus is TreadPAUSE or TreadPauseds and
                            // whose currentStatus is TreadNORMAL; that frame falls to
                            // postStop("5"). A frame going from pause to running therefore lands
                            // here.
                            sleepCount = 0
                            //暂停后，收到跑步机的运行状态
                            if (pause) pauseStateLiveData.postValue(false)
                            pause = false
                            treadLiveData.postValue(tread)
                            tread.deviceData?.let {
                                // Maps belt speed to a playback rate: speed 50 gives 2 * 5.0 / 20
                                // + 1 = 1.5, and speed 0 gives 1.0; the result goes through
                                // getFloat with 2 as its second argument.
                                val speed = AppDataUtil.getFloat(2 * (it.speed / 10.0f) / 20.0f + 1.0f, 2)
                                //播放视频时 更改视频速度
                                videoSpeedLiveData.postValue(speed)
                            }
                        } else {
                            // 暂停状态之后变为待机
                            postStop("5")
                        }
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     *  没有提交网络的数据删除
     */
    override fun clearData() {
        // Only clears the stored temporary record once recordData exists, that is after
        // enableDirectNotify has run.
        recordData?.let { saveData.clearData() }
    }

    /**
     *  保存记录数据
     */
    override fun saveData() {
        // long is bumped on every call and only even values save, so the first call is skipped and
        // the second, fourth and so on write; with saveData called per frame, this halves the
        // writes.
        if (++long % 2 == 0) {
            // Values come from mTreadData, the latest parsed frame; in mile mode distance is
            // divided by 0.62137, so 1.0 mile is stored as about 1.609.
            recordData?.let { record ->
                //数据录入
                mTreadData?.let { tread ->
                    //保存时间戳
                    record.create_time = tread.create_time.toInt()
                    //英里单位时换算距离
                    if (tread.isMile) record.distance =
                        tread.distance / 0.62137 else record.distance = tread.distance.toDouble()
                    //保存运动时间
                    record.runtime = tread.time
                    //保存消耗卡路里
                    record.calories = tread.calorieStr
                    //保存总步数
                    record.stepcount = tread.stepCount
                    //设备相关信息
                    record.device = mBlueManager?.connBlueDevice?.model ?: 0L
                    /**
                     * serial falls back to an empty string and type to 0 when the device or its
                     * blue data is absent.
                     */
                    record.serial = treadDevice?.blue?.serial?.toString() ?: ""
                    record.type = treadDevice?.blue?.deviceType?.value ?: 0
                    /**
                     * This chain is only a fallback: the block below overwrites m_name with each
                     * non-empty name, netName and brand in that order, so a non-empty brand wins,
                     * then netName, then name.
                     */
                    record.m_name = treadDevice?.blue?.netName ?: treadDevice?.blue?.name
                            ?: treadDevice?.blue?.brand ?: ""
                    //保存设备信息
                    treadDevice?.blue?.let {dv->
                        dv.name?.let { if (it.isNotEmpty()) record.m_name = it }
                        dv.netName?.let { if (it.isNotEmpty()) record.m_name = it }
                        dv.brand?.let { if (it.isNotEmpty()) record.m_name = it }
                    }
                    //存储最快配速
                    record.fastestPace = tread.fastestPace
                    //平均步频
                    record.averageStep = tread.averageStep
                    //存储最大坡度
                    record.maxSlope = tread.resultMaxSlope.toString()
                    //存储心率曲线图数据
                    if (record.heartRateMuAr.find { item -> item.time == tread.minute.toString() } == null && tread.heartCount > 0)
                            /**
                             * One heart point per minute: a point is added only when no stored
                             * point has the current minute and the reading is positive.
                             */
                            record.heartRateMuAr.add(HeartArrItem(tread.heartCount.toString(), tread.minute.toString()))
                 //保存心率
                    var heart = 0
                    /**
                     * Sums all stored points; the average below uses integer division, so 301 over
                     * 3 points gives 100.
                     */
                    record.heartRateMuAr.forEach { heart += it.heart?.toInt() ?: 0 }
                    /**
                     * Needs more than two points and a positive time span. Example: a sum of 300
                     * over 3 points gives 300 / 3 = 100.
                     */
                    if (record.heartRateMuAr.size > 2) {
                        val startHeartTime = record.heartRateMuAr.first().time?.toFloat() ?: 0f
                        val endHeartTime = record.heartRateMuAr.last().time?.toFloat() ?: 1f
                        if (endHeartTime - startHeartTime > 0f)
                            record.heartRare = (heart / record.heartRateMuAr.size).toString()
                    }
                    //保存速度
                    record.speedMuArr?.run {
                        // The first speed item waits for a non-zero speed, a new item starts
                        // whenever speedStr changes, and the last item's distance follows the
                        // treadmill while the speed holds. Example: speeds A, A, B at distances
                        // 0.1, 0.2, 0.3 give items (0.2, A) and (0.3, B).
                        when {
                            size == 0 -> {
                                if (tread.speed != 0) add(SpeedArrItem(tread.distance.toString(), tread.speedStr))
                            }
                            else -> {
                                if (last()?.speed != tread.speedStr) {
                                    add(SpeedArrItem(tread.distance.toString(), tread.speedStr))
                                }
                                last()?.let { if (it.speed == tread.speedStr) it.distance = tread.distance.toString() }
                            }
                        }
                    }


                    //保存坡度
                    record.slopeMuArr?.run {
                        // Slope items follow the same pattern, except the first is added even at
                        // slope 0; changes are detected against slopeStr, while new items store
                        // slope.toString().
                        when {
                            size == 0 -> {
                                add(SlopeArrItem(tread.slope.toString(), tread.distance.toString()))
                            }
                            else -> {
                                if (last()?.slope != tread.slopeStr) {
                                    add(SlopeArrItem(tread.slope.toString(), tread.distance.toString()))
                                }
                                last()?.let { if (it.slope == tread.slopeStr) it.distance = tread.distance.toString() }
                            }
                        }
                    }

                    //平均时速
                    record.averageSpeed = tread.averageSpeed.toString()
                    //消耗的卡路里，单位千卡
                    record.calories = tread.calorieStr
                    //每分钟步频率
                    if (tread.strideFrequencyList.size > 1)
                        /**
                         * Replaces the whole step array on each save once there are at least two
                         * samples; time is divided by 60, so 180 maps to 3.
                         */
                        record.stepMuArr = tread.strideFrequencyList.map { StepArrItem(it.step, it.time / 60) }.toMutableList()
                    //配速数据
                    record.paceMuArr?.run {
                        // The seed item uses averagePace, but its distanceInt equals kileIndex, so
                        // it goes straight into the update branch below and takes
                        // averagePaceFloat.
                        if (size == 0) add(
                            PaceArrItem(
                                tread.kileIndex.toString(),
                                tread.minute.toString(),
                                tread.averagePace.toString(),
                                tread.kileIndex
                            )
                        )
                        last()?.let {
                            when {
                                // A new item opens each time kileIndex passes the last item's
                                // distanceInt; otherwise the last item is updated in place, so
                                // each index keeps its latest pace and minute.
                                it.distanceInt < tread.kileIndex -> {
                                    add(
                                        PaceArrItem(
                                            tread.kileIndex.toString(),
                                            tread.minute.toString(),
                                            tread.averagePaceFloat.toString(),
                                            tread.kileIndex
                                        )
                                    )
                                }
                                else -> {
                                    it.pace = tread.averagePaceFloat.toString()
                                    it.distance = tread.kileIndex.toString()
                                    it.distanceInt = tread.kileIndex
                                    it.time = tread.minute.toString()
                                }
                            }
                        }
                    }
                    /**
                     * The route polyline is only written when map points exist; otherwise the
                     * earlier value stays.
                     */
                    if (runMapPoints.size > 0) record.lineArrStr = getPolyLineStr(runMapPoints)
                    //检测当前训练类型
                    FSSportManage.instance?.run {
                        // For the listed modes, the record takes the mode's id, subtitle and
                        // image; other modes leave those fields as they were.
                        when (modelType) {
                            FSSportModeType.Program, FSSportModeType.Course,
                            FSSportModeType.TargetTime, FSSportModeType.TargetCount,
                            FSSportModeType.TargetCalories, FSSportModeType.TargetPaddleNumber,
                            FSSportModeType.TargetDistance, FSSportModeType.Nature -> {
                                modeId?.let { record.model_id = it.toString() }
                                modelSubTitle?.let { record.model_subtitle = it }
                                modelImage?.let { record.model_image = it }
                            }
                            else -> {
                            }
                        }
                    }
                }
                // Runs even when mTreadData is null, saving the record unchanged.
                saveData.saveData(record)
            }
        }
    }

    /** 停止发送广播 */
    private fun postStop(msg: String) {
        // Publishes the stop and cancels the write timer, so no further commands are sent until
        // startTimerWrite runs again.
        stopLiveData.postValue(true)
        timer?.cancel()
        timer = null
    }

    /** 关闭设备 */
    fun turnOff() {
        // Counted before the device check, so calls made while treadDevice is null still count
        // toward the out-of-control threshold.
        turnOffCount++
        treadDevice?.let {
            it.preStatus = FSDeviceStatus.TreadRUNNING
            // The turn-off command takes the single command slot that the timer empties on its
            // next tick.
            it.currentCMDS = it.turnOffCMDS
            it.currentMillSeconds = System.currentTimeMillis()
        }
    }

    /** 开启跑步机指令发送 */
    override fun startTimerWrite() {
        // Ticks start at once and repeat every 500 ms on the Timer's own thread.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                //跑步机掉线则通知
                if (FSBlueManager.instance.connectState == FSConnectState.DISCONNECTED)
                    // Posted on every tick while disconnected, and the tick still goes on to try a
                    // write.
                    deviceDisconnected.postValue(true)

                //准备进行指令发送
                treadDevice?.let {
                    bleDevice?.let { ble ->
                        if (it.currentCMDS == null) {
                            // With no queued command, CMDs are written in order; cmdIndex stops at
                            // the last index, so the last command then repeats every tick.
                            // Example: with 3 commands, the ticks send 0, 1, 2, 2, 2.
                            FSBlueManager.instance.write(ble, it.CMDs[cmdIndex])
                            if (cmdIndex < it.CMDs.size - 1) cmdIndex++
                        } else {
                            it.currentCMDS?.let { s ->
                                FSBlueManager.instance.write(ble, it.getRealData(s))
                                // A queued command starting with 025303 stays queued and is
                                // rewritten on each tick, with stopCmd counted, until stopCmd
                                // reaches 3; any other command is sent once and cleared.
                                if (AppDataUtil.toHexString(it.getRealData(s)).startsWith("025303")) {
                                    isStop = true
                                    it.deviceData?.let { data -> data.stopCmd++ }
                                    //如果发送了3次该指令 则这个指令不再发送
                                    val backString =
                                        it.deviceData?.stopCmd?.let { cmd -> cmd == 3 } ?: false
                                    if (backString) it.currentCMDS = null
                                } else {
                                    it.currentCMDS = null
                                }
                            }

                        }
                    }
                }
            }
        }, 0, 500L)
    }


    override fun onDestroy() {
        // After super.onDestroy, treadDevice is nulled so later notify frames and ticks skip their
        // work, and then the timer is cancelled.
        super.onDestroy()
        treadDevice = null
        timer?.let { it.cancel() }
        timer = null
    }

}
