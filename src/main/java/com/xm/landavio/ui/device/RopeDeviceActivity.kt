/*
 * Runs a jump-rope workout screen on top of DeviceOperationActivity. onCreated creates the rope
 * view model and shows a five-second countdown. It then binds the connected Bluetooth device and
 * attaches observers: the pause flag toggles pause or recover, device data feeds either the
 * preview grid or the program cover view, and the stop signal disconnects the device.
 * screenChanged chooses between the plain cover view and the course layout with video. The shared
 * isShowSaveDialog flag makes the stop handling run once, and turnOff and uploadData set it so a
 * later stop signal skips it.
 */
package com.xm.landavio.ui.device

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androids.indira.habit.lifecycle.createVM
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toast

import com.xm.blue.FSBlueManager
import com.xm.blue.FSDeviceManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.FSSportType
import com.xm.blue.device.FSRopeDevice
import com.xm.landavio.R
import com.xm.landavio.dao.device.FSRopeGridDataDao
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.model.device.FSRopeDeviceModel
import com.xm.landavio.util.toRecordResultWithRid
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportPreDataView
import com.xm.landavio.widget.sport.FSSportPreGridDataView
import com.xm.landavio.widget.sport.FSSportProgramCoverView

import java.util.Timer
import java.util.TimerTask

import xyz.doikki.videoplayer.player.VideoView

open class RopeDeviceActivity<VM : FSDeviceModel> : DeviceOperationActivity<FSDeviceModel>() {
    /**
     * Assigned in onCreated; onDestroy and every observer read it, so touching it before onCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ropeModel: FSRopeDeviceModel
    /**
     * Stays null unless the connected device has both a bleDevice and a deviceType, in which case
     * screenChanged skips binding it to the views.
     */
    var ropeDevice: FSRopeDevice? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops the model's timer, if it was started, so it cannot tick after the screen is gone.
        ropeModel.timer?.let {
            it.cancel()
        }
        ropeModel.ropeDeviceLiveData?.removeObservers(this)
    }

    /** 5秒倒计时 */
    private fun countDownFiveSeconds() {
        // The first tick comes after 1000 ms, so the label reads 5, 4, 3, 2, 1, 0 one second apart
        // and is hidden when it reaches 0.
        findViewById<TextView>(R.id.tv_count_down).setVisible(true)
        findViewById<TextView>(R.id.tv_count_down).text = "5"
        var countDownTime = 5
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so the decrement and view updates are
                // posted to the UI thread; the captured counter is therefore only changed there.
                runOnUiThread {
                    countDownTime--
                    findViewById<TextView>(R.id.tv_count_down).text = "$countDownTime"
                    if (countDownTime == 0) {
                        timer.cancel()
                        findViewById<TextView>(R.id.tv_count_down).setVisible(false)
                    }
                }
            }
        }, 1000, 1000)
    }


    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)
        // Must come before the countdown and the observers below, which all read ropeModel.
        ropeModel = createVM(this, FSRopeDeviceModel::class.java)
        countDownFiveSeconds()
        gridDao = FSRopeGridDataDao(context).apply {
            setIsMile(false)
        }
        // Nothing is bound when no device is connected; notifications are enabled on the raw BLE
        // device before the rope wrapper is created and handed to the model.
        FSBlueManager.getInstance().connBlueDevice?.let { connBlueDevice ->
            connBlueDevice.bleDevice?.let { bleDevice ->
                this@RopeDeviceActivity.bleDevice = bleDevice
                ropeModel.enableDirectNotify(bleDevice)
                connBlueDevice.deviceType?.let {
                    ropeDevice = FSDeviceManager.getInstance().create(connBlueDevice, it) as FSRopeDevice
                    ropeDevice?.let {
                        ropeModel.ropeDevice = it
                    }
                }
            }
        }
        // Mirrors the shared pause flag onto the device: true pauses, false resumes.
        viewModel.pauseLiveData.observe(this) {
            if (it) {
                ropeModel.pause()
            } else {
                ropeModel.recover()
            }
        }
        // Portrait start hides the plain cover and shows the program cover configured for counting
        // jumps with a save button.
        findViewById<FSSportCoverView?>(R.id.cover_view)?.let {
            it.setVisible(false)
        }

        findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.let {
            it.hideRotateButton()
            it.updateBlueIcon()
            it.setVisible(true)
            it.setArcProgressTitle(it.getString(R.string.k_count))
            // 增加此界面的保存按钮
            it.showKeepButton = true
            it.hideSectionButton()
            it.hideTopText()
            it.hideActionButton()
        }

        // While the preview grid is visible only the grid is refreshed; otherwise the program
        // cover gets the device and its list data.
        ropeModel.ropeDeviceLiveData.observe(this) { ropeDevice ->
            if (  findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).visibility == View.VISIBLE) {
                findViewById<FSSportPreGridDataView?>(R.id.pre_grid_data)?.setUpPreDataItem(gridDao.setData(ropeDevice.deviceData))
            } else {
                findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.let {
                    it.ropeDevice = ropeDevice
                    // The sport type is taken from the first update only and kept afterwards.
                    if (null == it.sportType) {
                        it.sportType = ropeDevice.blue.deviceType
                    }
                    // Progress shows the raw jump count only in free mode, with no program detail
                    // and not in course, target or fixed-program mode.
                    if (mProgramDetailData == null && !viewModel.isCourseMode && !viewModel.isTargetMode && !viewModel.isFixProgram) {
                        it.hideProgress()
                        it.setProgress(ropeDevice.deviceData.count)
                    }
                    it.setTvListData(gridDao.setData(ropeDevice.deviceData))
                }
            }
        }

        setProgramCoverViewClick()

        // The toast shows only for true, but the block below runs on any emission; the flag
        // ensures the loading popup is dismissed and the device disconnected just once.
        ropeModel.stopLiveData?.observe(this) {
            if (it) {
                toast("设备已停止")
            }
            if (!ropeModel.isShowSaveDialog) {
                ropeModel.isShowSaveDialog = true
                mLoading?.dismiss()
                isDeviceStop = true
                ropeModel.ropeDevice?.blue?.bleDevice?.let {
                    disconnect(it)
                }
            }
        }
    }

    /**
     * No speed text is shown for a rope.
     */
    override fun rightSpeedTextMa3(): String {
        return ""
    }

    override fun wearConnectSuccess() {

    }

    override fun onResume() {
        super.onResume()
        setFullScreen()
    }

    /**
     * On a rotation the device is rebound to both cover views before either is shown.
     */
    override fun screenChanged(land: Boolean) {
        if (null != ropeDevice) {
            findViewById<FSSportCoverView?>(R.id.cover_view)?.ropeDevice = ropeDevice!!
            findViewById<FSSportCoverView?>(R.id.cover_view)?.hideAnimationView()
            findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.ropeDevice = ropeDevice!!
            findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.ropeData = ropeDevice!!.deviceData
            findViewById<FSSportCoverView?>(R.id.cover_view)?.setVisible(true)
            findViewById<FSSportCoverView?>(R.id.cover_view)?.setControlType(FSSportType.ROPE)
        }
        viewModel.getPreviewDataIndexList()?.let {
            findViewById<FSSportCoverView?>(R.id.cover_view)?.positions = it as MutableList<Int>
            findViewById<FSSportPreDataView?>(R.id.pre_data)?.positions = it as MutableList<Int>
        }
        // Outside course mode the plain cover replaces the program cover; in course mode the
        // program cover, player and landscape styling are used instead.
        if (!viewModel.isCourseMode) {
            findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.setVisible(false)
            findViewById<FSSportCoverView?>(R.id.cover_view)?.setVisible(true)
        } else {
            findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.setVisible(true)
            findViewById<FSSportCoverView?>(R.id.cover_view)?.setVisible(false)
            findViewById<VideoView?>(R.id.player)?.setVisible(true)
            setProgramCoverViewClick()
            findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.let {
                it.pgBackgroundColor = Color.parseColor("#ddd5ce")
                it.showKeepButton = true
                it.landScreen = true
                it.setTreadWkProgramBackground()
                it.setVisible(true)
                it.setTranslateTopSetting()
                it.hideRotateButton()
                it.hideTopText()
            }
            // Restores the section that was active before the rotation.
            mProgramDetailData?.let {
                if (findViewById<FSSportProgramCoverView?>(R.id.program_cover_view) != null) {
                    setProgramWithIndex(it.currentSection)
                }
            }
            // Resumes the video for the program cover's current index; an index at or past the
            // list size plays nothing.
            mp4SimpleData?.let {
                findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.let { view ->
                    val index = view.programIndex
                    if (it.size > index) {
                        it[index]?.let { video ->
                            video.playVideo()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the flag first so a stop signal arriving later neither disconnects nor dismisses again,
     * then leaves for the result flow.
     */
    override fun uploadData() {
        binder?.stop()
        ropeModel.isShowSaveDialog = true
        toResultPage()
        finish()
    }

    private fun toResultPage() {
        // A positive stored "uid" sends the data through viewModel.updateData; otherwise
        // toRecordResultWithRid is called without an id.
        if ("uid".toStoreInt(0) > 0) {
            viewModel.updateData()
        } else {
            toRecordResultWithRid("")
        }
    }

    override fun prepare321GoMp3(): String {
        // Fixed programs get no start audio; other modes use the file for the current language
        // key.
        if (viewModel.isFixProgram) return ""
        return "${langKey}_41.mp3"
    }

    /** 停止设备 */
    override fun turnOff() {
        // The popup is kept in mLoading so the stop observer can dismiss it later.
        this.asLoading(getString(R.string.stopping)) {
            mLoading = this
            mLoading?.popupInfo?.isRequestFocus = false
        }
        // If the stop handling already ran, nothing else will close this popup, so it is dismissed
        // right away.
        if (ropeModel.isShowSaveDialog) {
            mLoading?.dismiss()
        }
        // isTurnOff is set before the stop command so the model knows the stop was requested from
        // here.
        ropeModel.isTurnOff = true
        ropeModel.turnOff()
    }

    override fun connectedSuccess(status: FSDeviceStatus) {
    }

}
