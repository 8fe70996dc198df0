/*
 * Runs the workout screen for a Bluetooth bicycle, boat or elliptical machine, or for a machine
 * picked without a live connection. onCreated sets up the data grid and cover views, creates
 * FSBicycleDeviceModel and binds the connected device to it through initStart, then observes the
 * model's LiveData streams. Each device data update refreshes the grid or cover view and drives
 * the Lottie animation through updateBoatAnimation. Flags stored on FSBicycleDeviceData (offbank,
 * bowing, animationTempName) carry the animation state between updates and across screenChanged.
 * turnOff, uploadData and the stop/sleep observers end the session by disconnecting, saving or
 * discarding the data.
 */
package com.xm.landavio.ui.device

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androids.indira.habit.lifecycle.createVM
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.toStoreInt

import com.airbnb.lottie.LottieAnimationView
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.FSSportType
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.blue.device.FSBicycleDevice
import com.xm.landavio.R
import com.xm.landavio.dao.device.FSBicycleGridDataDao
import com.xm.landavio.dao.device.FSBoatGridDataDao
import com.xm.landavio.ext.asLoading
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.model.device.FSBicycleDeviceModel
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.util.toMain
import com.xm.landavio.util.toRecordResultWithRid
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportPreDataView
import com.xm.landavio.widget.sport.FSSportPreGridDataView
import com.xm.landavio.widget.sport.FSSportProgramCoverView

import java.util.Timer
import java.util.TimerTask

import xyz.doikki.videoplayer.player.VideoView

/**
 * Session activity for bicycle-type machines, built on the shared device-operation flow and its
 * viewModel, gridDao and Bluetooth manager.
 */
open class BicycleDeviceActivity<VM : FSDeviceModel> : DeviceOperationActivity<FSDeviceModel>() {

    /**
     * Seconds left on the start countdown; the timer in initStart decrements it and it is never
     * reset.
     */
    var countDown: Int = 3
    lateinit var bicycleModel: FSBicycleDeviceModel
    /**
     * Device wrapper built in initStart from the connected Bluetooth device; null when nothing is
     * connected.
     */
    var bicycleDevice: FSBicycleDevice? = null

    /**
     * Both orientations run the same path. animationTempName is primed so the next data update
     * restarts the animation. A stopped device gets an empty name, so the idle branch of
     * updateBoatAnimation reloads its json. A moving device gets the current non-start json, which
     * matches the check in the moving branch and forces a replay.
     */
    override fun screenChanged(land: Boolean) {
        when (land) {
            false, true-> {
                bicycleDevice?.apply {
                    deviceData?.apply {
                        if(animationSpeed == 0F){
                            animationTempName = ""
                        }else{
                            mBlueManager.connBlueDevice?.apply {
                                deviceType?.let {
                                    animationTempName = getAnimationJson(it, false)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The rebuilt layout's views need the preview index list and the device again before
        // initCoverView repopulates them.
        viewModel?.getPreviewDataIndexList()?.let {
            findViewById<FSSportCoverView>(R.id.cover_view)?.positions = it as MutableList<Int>
            findViewById<FSSportPreDataView>(R.id.pre_data)?.positions = it as MutableList<Int>
        }
        bicycleDevice?.let {
            findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
                bicycleDevice = it
            }
        }
        initCoverView()
    }

    private fun initCoverView() {
        // A live connection decides the animation and cover style. Without one, the machine type
        // chosen in the view model is used instead.
        mBlueManager.connBlueDevice?.deviceType?.let {
            showAnimation(it)
            findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
                setAnimationVisible(it)
                setMaxSpeed(6000)
            }
        }

        if (mBlueManager.connBlueDevice == null) {
            viewModel?.getChooseDevice()?.let {
                showAnimation(it)
                findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
                    setAnimationVisible(it)
                    setMaxSpeed(6000)
                }
            }
        }

        findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
            setVisible(true)
        }

        // Both grid views start from gridDao's list. Values are filled in later by the
        // bicycleLiveData observer.
        findViewById<FSSportCoverView>(R.id.cover_view).setUpPreDataItem(gridDao.getGridList())
        findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).setUpPreDataItem(gridDao.getGridList())
        //如果设备为null
        if (mBlueManager.connBlueDevice == null) {
            findViewById<FSSportCoverView>(R.id.cover_view)?.hideRank()
        }
        // Outside course mode only the plain cover is shown. Course mode swaps in the program
        // cover and the video player.
        if (!viewModel.isCourseMode) {
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setVisible(false)
            findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(true)
            return
        }
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setVisible(true)
        findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(false)
        findViewById<VideoView>(R.id.player)?.setVisible(true)
        setProgramCoverViewClick()
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
            pgBackgroundColor = Color.parseColor("#ddd5ce")
            showKeepButton = true
            landScreen = true
            setTreadWkProgramBackground()
            setVisible(true)
            setTranslateTopSetting()
            hideRotateButton()
            hideTopText()
        }

        // Restores the program view to the section already reached in the loaded program.
        mProgramDetailData?.apply {
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.run {
                this@BicycleDeviceActivity.setProgramWithIndex(this@apply.currentSection, true)
            }
        }

        mp4SimpleData?.apply {
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.run {
                // Plays the clip for programIndex only when it lies inside mp4SimpleData, so a
                // short list never indexes past its end.
                if (size > programIndex) {
                    get(programIndex)?.let {
                        it.playVideo()
                    }
                }
            }
        }

    }

    /**
     * Adapts the shared cover to the machine type. Boat and elliptical get their own visuals, the
     * mechanical treadmill hides the bicycle animation, and any other type keeps the default.
     */
    private fun showAnimation(sportType: FSSportType) {
        when (sportType) {
            FSSportType.BOAT -> {
                findViewById<FSSportCoverView>(R.id.cover_view)?.setBoatBackground()
            }
            FSSportType.ELLIPTICAL -> {
                findViewById<FSSportCoverView>(R.id.cover_view)?.setEllipticalAnimationJson()
            }
            FSSportType.MechanicalTreadmill -> {
                findViewById<FSSportCoverView>(R.id.cover_view)?.hideBicycleAnimation()
            }
            else -> {

            }
        }
    }

    override fun doBindBefore() {
        super.doBindBefore()
        //绑定服务之前
    }

    /**
     * The order matters. gridDao must exist before initCoverView reads its list, and bicycleModel
     * must be created before initStart, which writes to it and enables notifications on it.
     */
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)

        gridDao = FSBicycleGridDataDao(context)
        gridDao.setIsMile(false)

        initCoverView()

        viewModel.isShowLessDialog = false

        bicycleModel = createVM(FSBicycleDeviceModel::class.java)

        //初始化监听
        initStart(false)

        // Pause state changes also close any "stopping" loading popup opened by turnOff.
        bicycleModel?.pauseStateLiveData?.observe(this) { stop ->
            mLoading?.dismiss()
            findViewById<FSSportCoverView>(R.id.cover_view)?.showPauseView(stop)
        }
        // isShowSaveDialog makes the stop handling run once, even if the stop event is delivered
        // again. It marks the device stopped and drops the BLE connection.
        bicycleModel.stopLiveData.observe(this) {
            if (!bicycleModel.isShowSaveDialog) {
                bicycleModel.isShowSaveDialog = true
                mLoading?.dismiss()
                isDeviceStop = true
                bicycleModel?.bicycleDevice?.blue?.bleDevice?.apply {
                    disconnect(this)
                }
            }
        }

        //更新睡眠
        bicycleModel.sleepLiveData.observe(this) {
            // isSleep limits this to the first sleep event. Disconnecting and clearing the data
            // happen only when the user confirms the sleeping dialog.
            if (!isSleep) {
                isSleep = true
                if (it) {
                    showDeviceIsSleeping {
                        if (it) {
                            mBlueManager.connBlueDevice?.bleDevice?.apply {
                                disconnect(this)

                            }
                            bicycleModel?.clearData()
                        }
                    }
                }

            }
        }

        // Each data packet updates the unit flag first, so the values passed to setData use the
        // device's current unit.
        bicycleModel.bicycleLiveData.observe(this) { data ->
            gridDao?.apply {
                setIsMile(data.deviceData.isMile)
            }
            // Only the visible view is fed: the pre-grid view when it is shown, otherwise the
            // cover view, which also gets the raw data.
            if (findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).visibility == View.VISIBLE) {
                findViewById<FSSportPreGridDataView>(R.id.pre_grid_data)?.run {
                    val preDataViews = gridDao?.setData(data.deviceData)
                    setUpPreDataItem(preDataViews!!)
                }
            } else {
                findViewById<FSSportCoverView>(R.id.cover_view)?.run {
                    bicycleData = data.deviceData
                    val preDataViews = gridDao?.setData(data.deviceData)
                    setUpPreDataItem(preDataViews!!)
                }
            }
            this@BicycleDeviceActivity.runOnUiThread {
                when (data.deviceData.deviceType) {
                    // Only boat, bicycle and elliptical data drive the Lottie animation; other
                    // device types leave it unchanged.
                    FSSportType.BOAT.value, FSSportType.BICYCLE.value, FSSportType.ELLIPTICAL.value -> {
                        updateBoatAnimation(data.deviceData)
                    }
                    else -> {

                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        setFullScreen()
    }

    /**
     * connectFromWorking is passed on to the cover view. It separates a reconnect during a workout
     * from a fresh start.
     */
    fun initStart(connectFromWorking : Boolean) {
        val deviceData = FSBlueManager.instance.connBlueDevice
        // A boat, whether connected or chosen, swaps in the boat grid DAO. Every other type keeps
        // the bicycle DAO set in onCreated.
        if (mBlueManager.connBlueDevice == null) {
            viewModel?.getChooseDevice()?.let {
                if (it == FSSportType.BOAT) {
                    gridDao = FSBoatGridDataDao(context)
                }
            }
        } else {
            mBlueManager.connBlueDevice?.let {
                when (it.deviceType) {
                    FSSportType.BOAT -> {
                        gridDao = FSBoatGridDataDao(context)
                    }
                    else -> {

                    }
                }
            }
        }

        deviceData?.let { data ->
            data.bleDevice?.apply {
                bleDevice = this
                //使能直接监听
                bicycleModel.enableDirectNotify(this)
            }
            data.deviceType?.let {
                val device =
                    deviceManager.create(data, it)
                // Every view that shows connection state shares this device object, and so does
                // the model.
                bicycleDevice = device as FSBicycleDevice
            }
            bicycleDevice?.apply device@{
                bicycleModel.bicycleDevice = this
                findViewById<FSSportCoverView>(R.id.cover_view)?.bicycleDevice = this
                findViewById<FSSportCoverView>(R.id.cover_view)?.setConnectFromWorking(connectFromWorking)
                findViewById<FSSportCoverView>(R.id.cover_view)?.updateBlueIcon()
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                    bicycleDevice = this@device
                    updateBlueIcon()
                }
            }
        }

        // The countdown runs only with a connected device. With countDown at 3 the ticks show 3, 2
        // and 1 at 0, 1 and 2 seconds, then the label hides and the timer stops. A later call
        // starts from the value left over, so it shows 0 once and hides.
        if (mBlueManager.connBlueDevice != null) {
            val timer = Timer()
            findViewById<FSSportCoverView>(R.id.cover_view)?.showRank()
            findViewById<TextView>(R.id.tv_count_down)?.setVisible(true)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    requireActivity().runOnUiThread {
                        findViewById<TextView>(R.id.tv_count_down)?.text = countDown.toString()
                        countDown--
                        if (countDown <= 0) {
                            findViewById<TextView>(R.id.tv_count_down).setVisible(false)
                            timer.cancel()
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Nothing happens until device data has arrived. A distance under 200 asks the user first:
     * confirming goes to the result page, while declining cancels the save, clears the data and
     * returns to the main screen.
     */
    override fun uploadData() {
        bicycleModel.bicycleLiveData?.value?.deviceData?.let {
            if (it.distance < 200) {
                showLessThan200ResultDialog {
                    if(it){
                        toResultPage()
                    }else{
                        FSSportManage.instance.cancelSave = true
                        bicycleModel.clearData()
                        // 手动结束
                        toMain()
                        finish()
                    }
                }
                return
            }
            toResultPage()
        }
    }

    /**
     * A stored uid above 0 goes through the view model's update. Otherwise the record result
     * screen opens directly.
     */
    private fun toResultPage() {
        val uid = "uid".toStoreInt(0)
        if (uid > 0) {
            viewModel?.updateData()
        }else{
            toRecordResultWithRid("")
        }
    }

    //设置动画速度
    protected fun setAnimationSpeed(anSpeed: Float) {
        // previousAnSpeed in the view model skips the reset when the speed has not changed between
        // packets.
        if (viewModel.previousAnSpeed != anSpeed) {
            findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.apply {
                clearAnimation()
                speed = anSpeed
                viewModel.previousAnSpeed = anSpeed
            }
        }
    }

    /**
     * Pauses before swapping, so the new json starts cleanly from its beginning.
     */
    internal fun initAnimation(json: String, linp: Boolean) {
        findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.run {
            pauseAnimation()
            setAnimation(json)
            playAnimation()
            loop(linp)
        }
    }

    /**
     * offbank records that the start animation has been shown, and bowing that the switch to the
     * running loop has been scheduled. Both live on the data object, so they carry over between
     * packets.
     */
    private fun updateBoatAnimation(deviceData: FSBicycleDeviceData) {
        val animationSpeed = deviceData.animationSpeed
        when (!deviceData.offbank) {
            true-> {
                // The first packet with a positive speed plays the start-variant json (second
                // argument true) and sets offbank.
                if (animationSpeed > 0) {
                    val deviceType = mBlueManager.connBlueDevice?.deviceType
                    deviceType?.let {
                        initAnimation(deviceData.getAnimationJson(it, true), true)
                        deviceData.offbank = true
                    }
                }
            }
            else ->{
            }
        }

        // 判断是否为划状态，弯腰
        when (deviceData.offbank) {
            true -> {
                if (deviceData.animationSpeed > 0) {
                    if (!deviceData.bowing) {
                        // Loads the running json right away, then loads it again after 2 seconds
                        // through a one-shot timer that cancels itself. Each load goes through
                        // runOnUiThread because TimerTask runs on a background thread.
                        val timer = Timer()
                        val timetask = object : TimerTask() {
                            override fun run() {
                                mBlueManager.connBlueDevice?.deviceType?.apply {
                                    val animationJson = deviceData.getAnimationJson(this, false)
                                    this@BicycleDeviceActivity.runOnUiThread {
                                        initAnimation(animationJson, true)
                                    }
                                }
                            }
                        }
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                timetask.run()
                                timer.cancel()
                            }
                        }, 2 * 1000)
                        timetask.run()
                        deviceData.bowing = true
                    }

                    mBlueManager.connBlueDevice?.deviceType?.let {
                        val animationJson = deviceData.getAnimationJson(it, false)
                        // A name primed by screenChanged that equals the running json forces one
                        // replay, then is cleared so the replay is not repeated.
                        if (deviceData.animationTempName == animationJson) {
                            deviceData.animationTempName = ""
                            initAnimation(animationJson, true)
                        }
                    }

                } else {
                    // At zero speed the running json is loaded without playing, and only when
                    // animationTempName is empty. Storing the name keeps later stationary packets
                    // from reloading it.
                    mBlueManager.connBlueDevice?.deviceType?.let {
                        val animationJson = deviceData.getAnimationJson(it, false)
                        if (deviceData.animationTempName == "") {
                            deviceData.animationTempName = animationJson
                            findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.apply {
                                this.setAnimation(animationJson)
                            }
                        }
                    }

                }
                // Applied on both paths, so a speed of 0 ends up on the animation as well.
                setAnimationSpeed(deviceData.animationSpeed)
            }
            false -> {
                // Before any movement the bowing flag is cleared and the animation stays paused.
                deviceData.bowing = false
                findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.apply {
                    pauseAnimation()
                }
            }
        }
    }

    /**
     * Disconnects every device and releases both view models, their observers and the music and
     * service binders.
     */
    override fun onDestroy() {
        super.onDestroy()
        FSBlueManager.instance.disconnectAll()
        viewModel.onDestroy()
        bicycleModel.onDestroy()
        bicycleModel.maxSlopeLiveData.removeObservers(this)
        bicycleModel.sleepLiveData.removeObservers(this)
        bicycleModel.bicycleLiveData.removeObservers(this)
        bicycleModel.pauseStateLiveData.removeObservers(this)
        bicycleModel.videoSpeedLiveData.removeObservers(this)
        mMusicBinder?.stop()
        mMusicBinder = null

        binder?.stop()
        binder = null
    }


    /**
     * The loading popup is kept in mLoading so the pause and stop observers can close it.
     * isTurnOff is set before the model's turnOff is called.
     */
    override fun turnOff() {
        asLoading(
            getString(R.string.stopping)
        ) {
            mLoading = this
            mLoading?.popupInfo?.isRequestFocus = false
        }
        bicycleModel?.bicycleDevice?.preStatus = FSDeviceStatus.BicycleRUNNING
        bicycleModel.run {
            isTurnOff = true
            turnOff()
        }
        mBlueManager.connBlueDevice
    }

    /**
     * Only a TreadNORMAL status rebinds the device with initStart. Any other status just closes
     * the popup.
     */
    override fun connectedSuccess(status:FSDeviceStatus) {
        if (landPopup.isShow) {
            landPopup?.dismiss()
        }
        when(status){
            FSDeviceStatus.TreadNORMAL->{
                initStart(false)
            }
            else -> {
            }
        }
    }

    /**
     * A wearable connecting refreshes the Bluetooth icon and enables wearable notifications on the
     * model.
     */
    override fun wearConnectSuccess() {
        findViewById<FSSportCoverView>(R.id.cover_view)?.updateBlueIcon()
        bicycleModel?.enableWearNotify()
        hidePop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Fixed programs get an empty name; other modes get a language-keyed countdown file.
     */
    override fun prepare321GoMp3() : String{
        if (viewModel.isFixProgram) {
            return ""
        }
        return "${langKey}_41.mp3"
    }

    override fun rightSpeedTextMa3() : String {
        return "${langKey}_40.mp3"
    }

}
