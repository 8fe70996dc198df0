/*
 * Runs a treadmill smart-program screen. It reads the program detail from the launch extras,
 * numbers its sections, starts the program, and then drives both the screen and the treadmill from
 * a device LiveData stream. Each device update does one of two things. In the full-refresh path it
 * refreshes the program view, sends each section's speed and slope once, converts distance targets
 * between miles and kilometres, and switches the treadmill off when the target is reached.
 * Otherwise it only tracks the ready countdown. The observer is registered with observeForever and
 * a section timer may be pending, so onDestroy tears both down.
 */
package com.xm.landavio.ui.device.program

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androids.indira.ktx.ext.setVisible
import androidx.lifecycle.Observer
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.device.FSTreadDevice
import com.xm.landavio.R
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.ui.device.TreadDeviceActivity
import com.xm.landavio.util.getLengthUnit
import com.xm.landavio.widget.sport.FSSportPreGridDataView
import com.xm.landavio.widget.sport.FSSportProgramCoverView
import java.util.Timer
import java.util.TimerTask
import xyz.doikki.videoplayer.player.VideoView

/**
 * 跑步机 - 智能程序
 */
open class TreadProgramActivity<VM : FSDeviceModel> : TreadDeviceActivity<FSDeviceModel>() {

    /**
     * Kept so that onDestroy can remove the forever-registered observer, because
     * removeObservers(this) does not reach observers added with observeForever.
     */
    private var treadObserver: Observer<FSTreadDevice>? = null

    /**
     * Holds at most one pending switch to the next section, since a new whistle cancels the
     * earlier timer before it schedules another.
     */
    private var sectionTimer: Timer? = null

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)
        // The program detail arrives in the extras under this key. When it is absent nothing is
        // started, but the observer and the cover view are still set up below.
        extras?.getParcelable<FSSmartProgramDetailData?>(
            "SmartProgramDetailMode"
        )?.let {
            mProgramDetailData = it
            mProgramDetailData?.apply {
                // Sections are numbered from 1 using indexOf, so three sections get 1, 2 and 3.
                // indexOf returns the first equal element, so sections that compare equal share a
                // number. sendCMD relies on the first section being numbered 1.
                smartProgramItems?.let { listData ->
                    listData.forEach { itemData ->
                        itemData.index = listData.indexOf(itemData)+1
                    }
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setProgress(0)
                }
                startProgram(this)
            }
        }
        onDataObserver()
        setProgramCoverViewClick()

        // In target mode the top text and the action and section buttons are hidden; otherwise the
        // action and section buttons are shown.
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
            this.setVisible(true)
            if(viewModel.isTargetMode){
                hideTopText()
                hideActionButton()
                hideSectionButton()
            }else {
                showActionButton()
                showSectionButton()
            }
        }

    }

    private fun onDataObserver() {
        val liveData = treadModel?.treadLiveData
        // Runs on every device update for the life of the activity, even while the page is hidden,
        // because it is registered with observeForever.
        val observer = Observer<FSTreadDevice> {
            // Resumes background music only when music is switched on, currently paused, the page
            // is visible and the overview is not open.
            if (mMusicManager.musicIsTurnOn()
                && mMusicBinder?.isPlaying() == false
                && pageVisible
                && !mMusicManager.overViewIsShow
            ) {
                mMusicBinder?.play()
            }

            // The full refresh runs in target mode, or when refreshData is set and the overview is
            // closed; every other update takes the lighter branch further down.
            if(viewModel.isTargetMode || (viewModel.refreshData && !mMusicManager.overViewIsShow)){
                if (viewModel.isCourseMode) {
                    if (findViewById<VideoView>(R.id.player)?.isPlaying == false)
                        findViewById<VideoView>(R.id.player).start()
                }
                mTreadDeviceData = it.deviceData
                gridDao.setIsMile(it.deviceData.isMile)
                // Live figures go to the pre-sport grid while it is visible and to the program
                // cover view otherwise. Only the cover-view path sends commands and advances
                // sections.
                if (findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).visibility == View.VISIBLE) {
                    findViewById<FSSportPreGridDataView>(R.id.pre_grid_data)
                        ?.setUpPreDataItem(
                            gridDao.setData(it.deviceData)
                        )
                } else {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                        ?.apply {
                            this.setUpPreDataItem(
                                gridDao.setData(it.deviceData)
                            )
                            mProgramDetailData?.let { self ->
                                sendProgramCmd(this, it)
                                sendCMD(it)
                                // Once the program index has moved past the current section, a
                                // whistle plays once, guarded by ringPlayed. The switch to the
                                // next section follows 1500 ms later and is posted to the UI
                                // thread, because TimerTask runs on a background thread.
                                if (programIndex > self.currentSection) {
                                    if (!viewModel.ringPlayed) {
                                        viewModel.whistleRing(context)
                                        //哨声后延时切换到下一段
                                        sectionTimer?.cancel()
                                        sectionTimer = Timer()
                                        sectionTimer?.schedule(object : TimerTask() {
                                            override fun run() {
                                                requireActivity().runOnUiThread { goToNextSection() }
                                            }
                                        }, 1500)
                                    }
                                }
                                treadData = it.deviceData
                                gridDao?.let { dao -> setTvListData(dao.setData(it.deviceData)) }
                            }
                            if (viewModel.isTargetMode) {
                                // Device in kilometres and app in miles: the maximum is the target
                                // divided by 0.62137, so a target of 5 gives 8.05, truncated to 8.
                                if (!it.deviceData.isMile //设备为公里模式
                                    && "".getLengthUnit() == R.string.mile //应用为英里模式
                                    && mSportManager.modelType == FSSportModeType.TargetDistance
                                ) {
                                    mProgramDetailData?.let { data ->
                                        val max = data.value / 0.62137
                                        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                                            ?.setMaxProgress(max.toInt())
                                    }
                                    mProgramDetailData?.let { data ->
                                        val title = data.getTitle(
                                            data.value.toString(), FSProgramMode.FIXDISTANCE, context, true
                                        )
                                        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                                            ?.setArcProgressTitle(title)
                                    }
                                } else if (it.deviceData.isMile) {
                                    // Device and app both in miles: the target is used unchanged
                                    // as the maximum.
                                    if ("".getLengthUnit() == R.string.mile
                                        && mSportManager.modelType == FSSportModeType.TargetDistance
                                    ) {
                                        mProgramDetailData?.let { data ->
                                            val max = data.value / 1
                                            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                                                ?.setMaxProgress(max)
                                        }
                                        mProgramDetailData?.let { data ->
                                            val title = data.getTitle(
                                                data.value.toString(), FSProgramMode.FIXDISTANCE, context, true
                                            )
                                            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                                                ?.setArcProgressTitle(title)
                                        }
                                    } else if ("".getLengthUnit() == R.string.kilometers
                                        && mSportManager.modelType == FSSportModeType.TargetDistance
                                    ) {
                                        // Device in miles and app in kilometres: the target is
                                        // multiplied by 0.62137, so 10 gives 6.21, truncated to 6.
                                        mProgramDetailData?.let { data ->
                                            val max = data.value * 0.62137
                                            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                                                ?.setMaxProgress(max.toInt())
                                        }
                                        mProgramDetailData?.let { data ->
                                            val title = data.getTitle(
                                                data.value.toString(), FSProgramMode.FIXDISTANCE, context, false
                                            )
                                            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)
                                                ?.setArcProgressTitle(title)
                                        }
                                    }
                                }
                                // 目标完成后关闭设备
                                if (getProgress() >= getTotalProgress() && !viewModel.isSendTurnOff) {
                                    // The flag is set before turnOff so that later updates which
                                    // still meet the goal do not send the command again.
                                    viewModel.isSendTurnOff = true
                                    turnOff()
                                }
                            }
                        }
                }
            }else{
                sendCMD(it)

                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.let{programView ->
                    programView.updateTreadSpeedSlope()
                    programView.setUpPreDataItem(gridDao.setData(it.deviceData))
                }

                // While the ready countdown is positive, the screen refreshes only when the
                // device's virtual time changes, and the rest of this block is skipped.
                mProgramDetailData?.let{ _ ->
                    if (mReadyTime > 0) {
                        if (tempReadyTime != it.deviceData.virtualTime) {
                            tempReadyTime = it.deviceData.virtualTime
                            refreshReadyTime()
                        }
                        return@let
                    }
                    // During prepare time, or while the overview is open, fixed-time programs add
                    // one to currentPreviousValue per distinct virtual time. A change from 10 to
                    // 11 adds one, and a repeated 11 adds nothing.
                    if ((viewModel.isPrepareTime || mMusicManager.overViewIsShow) && tempReadyTime != it.deviceData.virtualTime) {
                        tempReadyTime = it.deviceData.virtualTime
                        (mProgramDetailData?.apply {
                            if (mode == FSProgramMode.FIXTIME) {
                                currentPreviousValue++
                            }
                        })
                    }
                }
            }
        }
        treadObserver = observer
        liveData?.observeForever(observer)
    }

    /**
     * Runs only while the current item's command is still unsent. A fixed-distance item on a
     * kilometre device shown in miles gets its arc title rebuilt with true as the last argument,
     * as in the target-mode branch.
     */
    private fun sendProgramCmd(programView: FSSportProgramCoverView, it: FSTreadDevice) {
        viewModel.currentProgramItem?.apply {
            isMile = it.deviceData.isMile
            if (!isCMDSend) {
                if (this.mode == FSProgramMode.FIXDISTANCE) {
                    if (!it.deviceData.isMile //设备为公里模式
                        && "".getLengthUnit() == R.string.mile //应用为英里模式
                    ) {
                        val title = getTitle(
                            value, FSProgramMode.FIXDISTANCE, programView.context, true
                        )
                        programView.findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                            setArcProgressTitle(title)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends each program item's speed and slope at most once, because isCMDSend is set before the
     * send. The item numbered 1 goes out after 3000 ms through delayTimer, and later items go
     * immediately. Nothing is sent without program detail or a current item.
     */
    private fun sendCMD(it: FSTreadDevice) {
        mProgramDetailData?.apply {
            viewModel.currentProgramItem?.apply {
                this.isMile = it.deviceData.isMile
                if (!isCMDSend) {
                    isCMDSend = true
                    if(this.index == 1){
                        delayTimer.schedule(object : TimerTask() {
                            override fun run() {
                                // this@apply names the program item, because inside the TimerTask
                                // this refers to the task itself.
                                treadModel?.sendProgramSpeedAndSlope(this@apply)
                            }
                        }, 3000)
                    }else {
                        treadModel?.sendProgramSpeedAndSlope(this)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending section switch so that goToNextSection cannot run after the activity
        // is destroyed.
        sectionTimer?.cancel()
        sectionTimer = null
        treadModel?.treadLiveData?.removeObservers(this)
        // The forever observer is removed explicitly; otherwise the LiveData would keep calling
        // into this destroyed activity.
        treadObserver?.let { observer -> treadModel?.treadLiveData?.removeObserver(observer) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun connectedSuccess(status: FSDeviceStatus) {

    }
}
