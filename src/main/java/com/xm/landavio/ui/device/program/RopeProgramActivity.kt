/*
 * Runs a rope device program screen on top of RopeDeviceActivity: on creation it reads a program
 * detail from the launch extras, starts it and shows the program cover view. Every rope device
 * update from ropeModel's live data passes through one observer. It resumes music, pushes the data
 * into either the pre-grid view or the cover view, rings the section whistle and turns the device
 * off once a target-mode program completes. While data refresh is off, the same observer counts
 * ready or prepare ticks by watching changes in virtualTime. The observer is stored so onDestroy
 * can detach it.
 */
package com.xm.landavio.ui.device.program

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androids.indira.ktx.ext.setVisible

import androidx.lifecycle.Observer

import com.xm.blue.device.FSRopeDevice
import com.xm.landavio.R
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.ui.device.RopeDeviceActivity
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportPreGridDataView
import com.xm.landavio.widget.sport.FSSportProgramCoverView

import java.util.TimerTask

open class RopeProgramActivity<VM : FSDeviceModel> : RopeDeviceActivity<VM>() {

    var updateReady: Boolean = false

    /**
     * Kept so onDestroy can remove the observeForever registration, which removeObservers(this)
     * does not cover.
     */
    private var ropeDeviceObserver: Observer<FSRopeDevice>? = null

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)
        findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(false)

        // If no program detail is stored under this key, no program is started, but the observer
        // and the cover view are still set up.
        extras?.getParcelable<FSSmartProgramDetailData>("SmartProgramDetailMode")
            ?.let {
                mProgramDetailData = it
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setProgress(0)
                startProgram(it)
            }
        onDataObserver()
        setProgramCoverViewClick()
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
            setVisible(true)
            setKeepScreenOn(true)
            // Target mode hides the top text and the action and section buttons; other modes show
            // all three.
            if (viewModel.isTargetMode) {
                hideTopText()
                hideActionButton()
                hideSectionButton()
            } else {
                showTopText()
                showActionButton()
                showSectionButton()
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        ropeModel?.ropeDeviceLiveData?.let { liveData ->
            liveData.removeObservers(this)
            // observeForever observers are not bound to the lifecycle, so remove it explicitly
            ropeDeviceObserver?.let { liveData.removeObserver(it) }
        }
    }


    /**
     * Observes the rope device data and refreshes the program views.
     */
    private fun onDataObserver() {
        val observer = Observer<FSRopeDevice> {
            // Music resumes only if it is turned on, not already playing, the page is visible and
            // no overview is shown.
            if (mMusicManager.musicIsTurnOn()) mMusicBinder?.apply {
                if (!isPlaying()) {
                    if (pageVisible && !mMusicManager.overViewIsShow) play()
                }
            }

            mRopeDeviceData = it.deviceData
            if (viewModel.refreshData && !mMusicManager.overViewIsShow) {
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                    ropeDevice = it
                    ropeData = it.deviceData
                }
                // Grid data goes to the pre-grid view while it is visible; otherwise it goes into
                // the cover view's own grid.
                if (findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).visibility == View.VISIBLE) {
                    findViewById<FSSportPreGridDataView>(R.id.pre_grid_data)?.setUpPreDataItem(
                            gridDao.setData(it.deviceData)
                    )
                } else {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply coverView@{
                        setUpPreDataItem(
                                gridDao.setData(it.deviceData)
                        )
                        mProgramDetailData?.apply {
                            viewModel.currentProgramItem?.apply {
                                findViewById<TextView>(R.id.tv_ssr_target_value).text = "$frequency"
                            }
                            whistleRing(this@coverView, this)
                        }
                        // isSendTurnOff makes this one-shot: later updates with progress still at
                        // or above the total do not send turnOff again.
                        if (viewModel.isTargetMode &&
                                getProgress() >= getTotalProgress() && !viewModel.isSendTurnOff) {
                            viewModel.isSendTurnOff = true
                            turnOff()
                        }
                    }
                }
            } else {
                if (findViewById<FSSportProgramCoverView>(R.id.program_cover_view) != null) {
                    // The ready time is refreshed only when virtualTime changes, so repeated
                    // updates carrying the same time do not count twice.
                    if (mReadyTime > 0) {
                        if (tempReadyTime != it.deviceData.virtualTime) {
                            tempReadyTime = it.deviceData.virtualTime
                            refreshReadyTime()
                        }
                    } else if (viewModel.isPrepareTime || mMusicManager.overViewIsShow) {
                        if (tempReadyTime != it.deviceData.virtualTime) {
                            tempReadyTime = it.deviceData.virtualTime
                            // For FIXTIME programs, currentPreviousValue grows by one for each
                            // distinct virtualTime seen during preparation or while the overview
                            // is shown.
                            mProgramDetailData?.takeIf { d -> d.mode == FSProgramMode.FIXTIME }?.apply {
                                currentPreviousValue += 1
                            }
                        }
                    }
                }
            }
        }
        ropeDeviceObserver = observer
        ropeModel.ropeDeviceLiveData?.observeForever(observer)
    }

    private fun whistleRing(
            coverView: FSSportProgramCoverView,
            detailData: FSSmartProgramDetailData
    ) {
        // Rings only when the cover view's programIndex has moved past the detail's currentSection
        // and ringPlayed is false. Example: with programIndex 3 and currentSection 2, it rings,
        // and 1500 ms later goes to the next section. The advance is posted to the UI thread
        // because a TimerTask runs on the timer's own thread.
        if (coverView.programIndex > detailData.currentSection) {
            if (!viewModel.ringPlayed) {
                viewModel.whistleRing(coverView.context)
                delayTimer.schedule(object : TimerTask() {
                    override fun run() {
                        requireActivity().runOnUiThread {
                            goToNextSection()
                        }
                    }
                }, 1500)
            }
        }
    }


}
