/*
 * Runs the treadmill workout screen on top of the shared device-operation screen. onCreated
 * creates the tread view model and subscribes to its live data: samples go to the grid or cover
 * views, countdown values drive the overlay, and safety-lock, stop, sleep and out-of-control
 * events open dialogs or drop the Bluetooth link. initStart wraps the connected Bluetooth device
 * in an FSTreadDevice and passes it to the view model and cover views, so treadModel must exist
 * before it runs. uploadData decides between the result page and the short-distance dialog, and
 * screenChanged re-binds the device and switches between free-run and course layouts.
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

import com.xm.blue.FSBlueManager
import com.xm.blue.FSDeviceManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.FSSportType
import com.xm.blue.device.FSTreadDevice
import com.xm.landavio.R
import com.xm.landavio.dao.device.FSTreadGridDataDao
import com.xm.landavio.ext.asLoading
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.model.device.OnWearDataChange
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.model.device.FSTreadDeviceModel
import com.xm.landavio.util.toMain
import com.xm.landavio.util.toRecordResultWithRid
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportPreDataView
import com.xm.landavio.widget.sport.FSSportPreGridDataView
import com.xm.landavio.widget.sport.FSSportProgramCoverView

import java.util.Timer
import java.util.TimerTask

import xyz.doikki.videoplayer.player.VideoView

open class TreadDeviceActivity<VM : FSDeviceModel> : DeviceOperationActivity<FSDeviceModel>() {

    /**
     * Built by initStart from the connected Bluetooth device and null until then, so every use
     * goes through a safe call.
     */
    var treadDevice: FSTreadDevice? = null
    var treadModel: FSTreadDeviceModel? = null
    /**
     * Makes uploadData open the short-distance dialog at most once per activity instance, since
     * nothing shown resets it.
     */
    var showLessThanDialog = false

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)
        setFullScreen()
        // Created before initStart runs, because initStart hands the device and BLE handle to this
        // model and the safe calls would skip that silently if it were null.
        treadModel = createVM(FSTreadDeviceModel::class.java)
        // Wear notifications start here only if a wear device is already connected; otherwise
        // wearConnectSuccess enables them later.
        if (mBlueManager.connWearDevice != null) {
            treadModel?.enableWearNotify()
        }
        findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(true)
        findViewById<FSSportCoverView>(R.id.cover_view)?.setControlType(FSSportType.TREAD)
        extras?.let {
            // True means the treadmill was already running when the screen opened, so initStart
            // resumes the running session.
            initStart(it.getBoolean("DeviceIsRunning"))
        }
        // 显示倒计时 1 2 3
        treadModel?.countDownLiveData?.observe(this) {
            findViewById<TextView>(R.id.tv_count_down).setVisible(true)
            findViewById<TextView>(R.id.tv_count_down).text = it.toString()
            // 切换回全屏
            if (it == 1) {
                // On the last count, 1, the label is hidden one second later and full screen is
                // restored. The timer cancels itself after its single run, and the view work is
                // posted to the UI thread because TimerTask runs on the timer's own thread.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        requireActivity().runOnUiThread {
                            findViewById<TextView>(R.id.tv_count_down).setVisible(false)
                            setFullScreen()
                        }
                    }
                }, 1000)
            }
        }

        treadModel?.treadLiveData?.observe(this) { data ->
            gridDao.setIsMile(data.deviceData.isMile)
            // Each sample goes only to the visible panel: the grid panel if shown, otherwise the
            // cover view, which also takes the raw data and distance.
            if (findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).visibility == View.VISIBLE) {
                findViewById<FSSportPreGridDataView>(R.id.pre_grid_data)
                        ?.setUpPreDataItem(gridDao.setData(data.deviceData))
            } else {
                findViewById<FSSportCoverView>(R.id.cover_view)?.let { coverView ->
                    coverView.treadData = data.deviceData
                    coverView.setUpPreDataItem(gridDao.setData(data.deviceData))
                    coverView.setRunLength(data.deviceData.distance)
                }
            }

        }
        // Only a true value changes the unit, because false never resets it here. The tread data
        // observer sets the unit from every sample anyway.
        treadModel?.isMileLiveData?.observe(this) { isMile ->
            if (isMile) {
                gridDao.setIsMile(true)
            }
        }
        // Wear data is not shown on this screen
        OnWearDataChange {
        }
        treadModel?.maxSpeedLiveData?.observe(this) {
            findViewById<FSSportCoverView>(R.id.cover_view)?.setMaxSpeed(it)
        }

        // 显示安全锁Loading
        treadModel?.safeLockShowLiveData?.observe(this) {
            // On confirmation the Bluetooth link is dropped with a reason string, then the user
            // returns to the main screen and this activity closes.
            showSafetyLock {
                mBlueManager.connBlueDevice?.bleDevice?.let { ble ->
                    mBlueManager.disconnect(ble, "安全锁脱落")
                }
                toMain()
                finish()
            }
        }

        // 显示暂停按钮
        treadModel?.pauseStateLiveData?.observe(this) { showPause ->
            mLoading?.dismiss()
            // The loading popup is dismissed just before this, so a pending stopping spinner ends
            // once the pause state arrives.
            findViewById<FSSportCoverView>(R.id.cover_view)?.showPauseView(showPause)
        }

        treadModel?.stoppingLiveData?.observe(this) {
            asLoading(
                    getString(R.string.stopping)
            ) {
                // Kept in mLoading so the pause and stop observers and turnOff can dismiss it;
                // isRequestFocus false keeps the popup from taking focus.
                mLoading = this
                mLoading?.popupInfo?.isRequestFocus = false
            }
        }

        treadModel?.stopLiveData?.observe(this) {
            treadModel?.let { vm ->
                if (!vm.isShowSaveDialog) {
                    // The flag makes stop handling run once even if stopLiveData emits again;
                    // uploadData sets the same flag.
                    vm.isShowSaveDialog = true
                    mLoading?.dismiss()
                    isDeviceStop = true
                    treadModel?.treadDevice?.blue?.bleDevice?.let {
                        disconnect(it)
                    }
                }
            }
        }

        treadModel?.sleepLiveData?.observe(this) {
            treadModel?.let { vm ->
                if (!vm.isShowSleepDialog) {
                    // Runs once per sleep episode; a positive answer disconnects and clears both
                    // device and model data so stale values are not shown.
                    vm.isShowSleepDialog = true
                    isSleep = true
                    showDeviceIsSleeping {
                        if (it) {
                            treadDevice?.blue?.bleDevice?.let {
                                disconnect(it)
                            }
                            treadDevice?.resetData()
                            treadModel?.clearData()
                        }
                    }
                }
            }
        }
        // 设备失控弹窗
        treadModel?.deviceOutOfControl?.observe(this) {
            if (it) {
                treadModel?.let { vm ->
                    if (!vm.isShowOutControlDialog) {
                        vm.isShowOutControlDialog = true
                        showDeviceIsOurOfControl {
                            // The link is dropped only when the user confirms and the view model
                            // reports isSendTurnOff; otherwise the dialog just closes.
                            if (it && viewModel.isSendTurnOff) {
                                treadModel?.treadDevice?.blue?.bleDevice?.let {
                                    mBlueManager.disconnect(it, "设备失控断开")
                                }
                            }
                        }
                    }
                }
            }
        }
        // 设置统计数据
        findViewById<FSSportCoverView>(R.id.cover_view).setUpPreDataItem(gridDao.getGridList())
        // Seeds both panels with the stored grid layout before any treadmill sample arrives.
        findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).setUpPreDataItem(gridDao.getGridList())
    }

    override fun onResume() {
        super.onResume()
        setFullScreen()
    }

    /**
     * Stops the binder and flags the save dialog so the stop observer will not handle it again,
     * then uses the last sample to pick the next screen. With no sample yet, nothing happens.
     */
    override fun uploadData() {
        binder?.stop()
        treadModel?.isShowSaveDialog = true
        val isMile = treadModel?.treadDevice?.deviceData?.isMile ?: false
        treadModel?.treadLiveData?.value?.deviceData?.let { data ->
            val distance = if (isMile) (data.distance / 0.62137).toInt() else data.distance
            if (distance < 200) {
                if (!showLessThanDialog) {
                    showLessThanDialog = true
                    showLessThan200ResultDialog {
                        if (it) {
                            toResultPage()
                        } else {
                            // Declining sets cancelSave on the shared FSSportManage, clears the
                            // model data and returns to the main screen.
                            FSSportManage.instance.cancelSave = true
                            treadModel?.clearData()
                            toMain()
                            finish()
                        }
                    }
                }
            } else {
                toResultPage()
            }
        }
    }

    private fun toResultPage() {
        // A positive stored uid means the data is sent through viewModel.updateData; uid 0, the
        // default, opens the record result with an empty record id instead.
        val uid = toStoreInt("uid", 0)
        if (uid > 0) {
            viewModel.updateData()
        } else {
            toRecordResultWithRid("")
        }
    }


    protected fun initStart(startFromWorking: Boolean) {
        val connBlueDevice = FSBlueManager.instance.connBlueDevice
        // Recreated on every call, so a reconnect through connectedSuccess also resets the grid
        // state.
        gridDao = FSTreadGridDataDao(context)
        connBlueDevice?.let {
            // The cast assumes the factory returns an FSTreadDevice for the TREAD type; with no
            // connected device only gridDao is set up.
            treadDevice = FSDeviceManager.instance.create(it, FSSportType.TREAD) as FSTreadDevice
            if (startFromWorking) {
                treadDevice?.connectOfWorking()
                viewModel.isStartFromWorking = startFromWorking
                findViewById<FSSportCoverView>(R.id.cover_view)?.setConnectFromWorking(true)
            }
            it.bleDevice?.let {
                // Stored for later disconnects, and direct notifications start on the same BLE
                // device.
                bleDevice = it
                treadModel?.enableDirectNotify(it)
            }
            treadDevice?.let {
                treadModel?.treadDevice = it
                findViewById<FSSportCoverView>(R.id.cover_view)?.treadDevice = it
                findViewById<FSSportCoverView>(R.id.cover_view)?.updateBlueIcon()
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.let { pv ->
                    pv.treadDevice = it
                    pv.updateBlueIcon()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        treadModel?.let { vm ->
            vm.onDestroy()
            vm.isShowOutControlDialog = false
            vm.stopLiveData?.removeObservers(this)
            vm.maxSpeedLiveData?.removeObservers(this)
            vm.safeLockShowLiveData?.removeObservers(this)
            vm.pauseStateLiveData?.removeObservers(this)
            vm.stoppingLiveData?.removeObservers(this)
            vm.videoSpeedLiveData?.removeObservers(this)
            vm.keepScreenOn?.removeObservers(this)
            vm.deviceDisconnected?.removeObservers(this)
            vm.treadLiveData?.removeObservers(this)
            vm.deviceOutOfControl?.removeObservers(this)
            vm.sleepLiveData?.removeObservers(this)
        }
        // Checked after vm.onDestroy; a sleeping treadmill makes every Bluetooth connection close.
        if (treadModel?.isSleep == true) {
            FSBlueManager.instance.disconnectAll()
        }
        // Later callbacks that reach treadModel through safe calls become no-ops.
        treadModel = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }


    override fun screenChanged(land: Boolean) {
        // After rotation the new views get the device and its current data again.
        treadDevice?.let {
            findViewById<FSSportCoverView>(R.id.cover_view)?.treadDevice = it
            findViewById<FSSportCoverView>(R.id.cover_view)?.hideAnimationView()
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.treadDevice = it
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.treadData = it.deviceData
            findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(true)
            findViewById<FSSportCoverView>(R.id.cover_view)?.setControlType(FSSportType.TREAD)
        }
        viewModel.getPreviewDataIndexList()?.let {
            // The preview index list is cast to MutableList and shared by both views.
            findViewById<FSSportCoverView>(R.id.cover_view)?.positions = it as MutableList<Int>
            findViewById<FSSportPreDataView>(R.id.pre_data)?.positions = it as MutableList<Int>
        }
        // Free-run mode shows the cover view; course mode shows the program view and player and
        // restores the current section.
        if (!viewModel.isCourseMode) {
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setVisible(false)
            findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(true)
        } else {
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setVisible(true)
            findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(false)
            findViewById<VideoView>(R.id.player)?.setVisible(true)
            setProgramCoverViewClick()
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                // 设置进行中 进度的颜色
                pgBackgroundColor = Color.parseColor("#ddd5ce")
                showKeepButton = true
                landScreen = true
                setTreadWkProgramBackground()
                setVisible(true)
                setTranslateTopSetting()
                hideRotateButton()
                hideTopText()
            }
            mProgramDetailData?.let {
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.let { pv ->
                    pv.programItems = mProgramItems
                    setProgramWithIndex(it.currentSection)
                }
            }
            mp4SimpleData?.let { data ->
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.let {
                    val index = it.programIndex
                    // A video plays only when the current programIndex falls inside the list.
                    if (data.size > index) {
                        data[index]?.let { video ->
                            video.playVideo(false)
                        }
                    }
                }
            }
        }
        findViewById<FSSportCoverView>(R.id.cover_view)?.setConnectFromWorking((viewModel.isStartFromWorking))

    }


    override fun turnOff() {
        asLoading(
                getString(R.string.stopping)
        ) {
            mLoading = this
            mLoading?.popupInfo?.isRequestFocus = false
        }
        // The spinner is shown and then dismissed at once if the save dialog is already flagged,
        // then isTurnOff is set before the model's turnOff call.
        if (treadModel?.isShowSaveDialog == true) {
            mLoading?.dismiss()
        }
        treadModel?.let { vm ->
            vm.isTurnOff = true
            vm.turnOff()
        }
    }

    override fun connectedSuccess(status: FSDeviceStatus) {
        if (landPopup.isShow()) {
            landPopup?.dismiss()
        }
        // Only a normal treadmill status starts a fresh session, passing false; other statuses
        // change nothing apart from closing the popup.
        when (status) {
            FSDeviceStatus.TreadNORMAL -> initStart(false)
            else -> {}
        }
    }


    override fun wearConnectSuccess() {
        findViewById<FSSportCoverView>(R.id.cover_view)?.updateBlueIcon()
        treadModel?.enableWearNotify()
        hidePop()
    }

    override fun prepare321GoMp3(): String {
        // Fixed programs return an empty name; otherwise the clip name is the language key
        // followed by _41.mp3.
        return if (viewModel.isFixProgram) "" else "${langKey}_41.mp3"
    }

    override fun rightSpeedTextMa3(): String {
        return "${langKey}_12.mp3"
    }

}
