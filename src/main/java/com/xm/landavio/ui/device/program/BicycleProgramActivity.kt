/*
 * Runs a smart bicycle program screen. It reads the program detail passed in the intent, numbers
 * its items and starts the program, then reacts to every bicycle device update from a LiveData.
 * Before the program runs, an update drives the ready-time display. Once it runs, an update
 * refreshes the program cover view, sends the current item's resistance command after a delay and
 * plays a section whistle, and in target mode it turns the device off when progress reaches the
 * total. Resistance sends and section changes run on delayTimer, and a flag on each item stops its
 * command from being resent.
 */
package com.xm.landavio.ui.device.program

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androids.indira.ktx.ext.setVisible

import androidx.lifecycle.Observer

import com.clj.fastble.BleManager
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSControlType
import com.xm.blue.device.FSBicycleDevice
import com.xm.landavio.R
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.program.FSSmartProgramItemData
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.ui.device.BicycleDeviceActivity
import com.xm.landavio.util.getLengthUnit
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportPreGridDataView
import com.xm.landavio.widget.sport.FSSportProgramCoverView

import java.util.TimerTask

/**
 * Extends the bicycle device screen and uses its viewModel, bicycleModel, delayTimer and views to
 * add program handling.
 */
open class BicycleProgramActivity<VM : FSDeviceModel> : BicycleDeviceActivity<FSDeviceModel>() {

    /**
     * Holds the observer registered with observeForever, so onDestroy can unregister it by
     * reference.
     */
    private var bicycleObserver: Observer<FSBicycleDevice>? = null

    override fun onCreated(savedInstanceState: Bundle?, intentExtras: Bundle?) {
        super.onCreated(savedInstanceState, intentExtras)
        // Hides the plain sport cover, because the program cover view shown below takes its place.
        findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(false)
        intentExtras?.apply {
            val getDetailModel =
                getParcelable<FSSmartProgramDetailData>("SmartProgramDetailMode")
            getDetailModel?.let {
                mProgramDetailData = it
                // The predicate returns true on its first call, so only the first item gets
                // ready_time 0. The loop then numbers items from 1, so three items get 1, 2 and 3.
                // Index 1 is the value sendCMD treats as the first item, which gets the longer
                // delay.
                mProgramDetailData?.smartProgramItems?.let { item ->
                    item.first { data ->
                        data.ready_time = 0
                        return@first true
                    }
                    for (data in item) {
                        data.index = item.indexOf(data) + 1
                    }
                }
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.updateBlueIcon()
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setProgress(0)
                startProgram(it)
            }
        }
        // Observers are registered after mProgramDetailData is set, so the first delivered device
        // value already sees the program.
        onDataObserver()
        setProgramCoverViewClick()
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
            setVisible(true)
            keepScreenOn = true
            controlType = FSControlType.BICYCLERESISTANCE
            if (viewModel.isTargetMode) {
                hideActionButton()
                hideSectionButton()
            } else {
                showActionButton()
                showSectionButton()
            }
        }
    }

    private fun onDataObserver() {
        viewModel.isShowLessDialog = false
        // observeForever keeps firing whatever the lifecycle state is, which is why the observer
        // is also stored in bicycleObserver.
        bicycleModel?.bicycleLiveData
            ?.observeForever(Observer<FSBicycleDevice> { device ->
                if (mMusicManager.musicIsTurnOn()) {
                    if (mMusicBinder != null) {
                        if (!mMusicBinder!!.isPlaying()
                            && pageVisible
                            && !mMusicManager.overViewIsShow) {
                            if (mMusicBinder != null) {
                                mMusicBinder!!.play()
                            }
                        }
                    }
                }
                // Outside target mode this branch runs while refreshData is false or the overview
                // is up. In all other cases the else branch does the work for a running program.
                if (!viewModel.isTargetMode && (!viewModel.refreshData
                            || mMusicManager.overViewIsShow)) {
                    sendCMD(device)
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                        setUpPreDataItem(gridDao.setData(device.deviceData))
                        updateBicycleFreRes()
                        // While a ready countdown is set, the display refreshes only when
                        // virtualTime changes, so repeated updates with the same time change
                        // nothing.
                        if (mReadyTime > 0) {
                            if (tempReadyTime != device.deviceData.virtualTime) {
                                tempReadyTime = device.deviceData.virtualTime
                                refreshReadyTime()
                            }
                        } else {
                            // With no countdown, during preparation or while the overview is
                            // shown, each new virtualTime value adds one to currentPreviousValue
                            // in fixed-time programs. For example, three distinct times add 3.
                            if (viewModel.isPrepareTime || mMusicManager.overViewIsShow) {
                                if (tempReadyTime != device.deviceData.virtualTime) {
                                    tempReadyTime = device.deviceData.virtualTime
                                    mProgramDetailData?.apply {
                                        if (mode == FSProgramMode.FIXTIME) {
                                            currentPreviousValue += 1
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                        // The device reference is set once, while the data is replaced on every
                        // update.
                        if (bicycleDevice == null) bicycleDevice = device
                        bicycleData = device.deviceData
                    }
                    mBicycleDeviceData = device.deviceData
                    // While the pre-start grid is visible, only that grid is refreshed. Commands,
                    // the whistle and target checks happen only once the cover grid is in use.
                    if (findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).visibility == View.VISIBLE) {
                        findViewById<FSSportPreGridDataView>(R.id.pre_grid_data)?.apply {
                            setUpPreDataItem(gridDao.setData(device.deviceData))
                        }
                    } else {
                        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                            setUpPreDataItem(gridDao.setData(device.deviceData))
                            // The right item accepts clicks only when the device reports a
                            // non-zero maxResistance.
                            findViewById<View>(R.id.item_ssr_right)?.isClickable =
                                device.deviceData.maxResistance != 0
                            // Each update schedules sendCMD again, but the item's isCMDSend flag
                            // stops its resistance from being sent twice.
                            mProgramDetailData?.let {
                                sendCMD(device)
                                whistleRing(this, it)
                                gridDao?.let { dao -> setTvListData(dao.setData(device.deviceData)) }
                            }
                            if (viewModel.isTargetMode) {
                                // Here the device reports kilometres while the app shows miles for
                                // a distance target. The target value is therefore divided by
                                // 0.62137 miles per kilometre: a value of 5 gives 8.05, which is
                                // truncated to 8.
                                if (!device.deviceData.isMile
                                    && "".getLengthUnit() == R.string.mile
                                    && FSSportManage.getInstance().modelType == FSSportModeType.TargetDistance) {
                                    mProgramDetailData?.apply {
                                        val maxSportProgress =
                                            (value / 0.62137).toInt()
                                        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                                            ?.setMaxProgress(maxSportProgress)
                                    }
                                    mProgramDetailData?.apply {
                                        val title =
                                            getTitle(value.toString(), FSProgramMode.FIXDISTANCE, context, true)
                                        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                                            ?.setArcProgressTitle(title)
                                    }
                                }
                                // isSendTurnOff makes turnOff run once, even though later updates
                                // still find progress at or past the total.
                                if (getProgress() >= getTotalProgress() && !viewModel.isSendTurnOff) {
                                    viewModel.isSendTurnOff = true
                                    turnOff()
                                }
                            }
                        }
                    }
                }
            }.also { bicycleObserver = it })
        // This observer is bound to the lifecycle and needs no manual removal. The list is pushed
        // only while the popup is showing.
        viewModel.devicesLiveData.observe(this, Observer { list ->
            if (deviceListPop.isShow) {
                deviceListPop.setList(list)
            }
        })
    }

    // 程序倒计时声音提示
    private fun whistleRing(
        coverView: FSSportProgramCoverView?,
        model: FSSmartProgramDetailData,
    ) {
        coverView?.apply {
            // Fires when the cover's programIndex has moved past the model's currentSection and
            // the ring has not played yet. The next section starts 1500 ms later, and it is posted
            // back to the UI thread because TimerTask runs on the timer's own thread.
            if (programIndex > model.currentSection && !viewModel.ringPlayed) {
                viewModel.whistleRing(context)
                delayTimer.schedule(object : TimerTask() {
                    override fun run() {
                        requireActivity().runOnUiThread { goToNextSection() }
                    }
                }, 1500)
            }
        }
    }

    private fun sendCMD(device: FSBicycleDevice) {
        if (mProgramDetailData != null) {
            viewModel.currentProgramItem?.apply {
                isMile = device.deviceData.isMile
                // The first item waits 2500 ms and later items wait 30 ms. isMile is copied before
                // scheduling so the command uses the device's unit.
                sendDelayCMD(this, if (index == 1) 2500 else 30)
            }
        }
    }

    private fun sendDelayCMD(
        currentItem: FSSmartProgramItemData,
        delay: Long,
    ): TimerTask {
        val task: TimerTask = object : TimerTask() {
            override fun run() {    // 未发送过才发送阻力指令
                if (!currentItem.isCMDSend) {
                    // The flag is set before sending, so any later task scheduled for the same
                    // item skips it.
                    currentItem.isCMDSend = true
                    bicycleModel?.sendProgramResistance(currentItem)
                }
            }
        }
        delayTimer.schedule(task, delay)
        return task
    }

    override fun onDestroy() {
        super.onDestroy()
        bicycleModel.onDestroy()
        // removeObservers(this) removes only observers bound to this lifecycle, so the forever
        // observer is removed separately below.
        bicycleModel.bicycleLiveData.removeObservers(this)
        bicycleObserver?.let { bicycleModel.bicycleLiveData.removeObserver(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var exitCode = true
        // Pressing back while the BLE device is connected goes through the disconnect dialog.
        // Choosing to cut disconnects the device and passes the key to the default handling; the
        // other choice consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && BleManager.getInstance().isConnected(bleDevice)) {
            showDisconnectDeviceDialog { isCut ->
                exitCode = if (isCut) {
                    bleDevice?.let {
                        if (BleManager.getInstance()
                                .isConnected(it)
                        ) FSBlueManager.getInstance().disconnect(it)
                    }
                    super.onKeyDown(keyCode, event)
                } else {
                    true
                }
            }
            // exitCode holds the dialog's answer only if the callback ran before this return.
            // Otherwise it is still true and the key counts as handled.
            return exitCode
        }
        return super.onKeyDown(keyCode, event)
    }
}
