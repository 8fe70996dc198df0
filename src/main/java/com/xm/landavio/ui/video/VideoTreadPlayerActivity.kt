/*
 * Plays a video full screen on top of the treadmill connection handling inherited from
 * TreadDeviceActivity, with an FSSportCoverView laid over the player. On creation it makes an
 * FSVideoPlayerModel, observes random user ranks, and reads FSVideoSimpleData from the extras. For
 * that data it starts playback and, for video type "1", ties the playback speed to the treadmill
 * speed. A Timer then copies the player's duration and position into the cover view's progress
 * bar. Lifecycle callbacks pause, resume and release the player and cancel the timer, and
 * connectedSuccess reacts to the device status.
 */
package com.xm.landavio.ui.video

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androids.indira.habit.lifecycle.createVM
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight

import androidx.lifecycle.Observer

import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.data.user.FSUserRandomRank
import com.xm.landavio.data.video.FSVideoSimpleData
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.model.video.FSVideoPlayerModel
import com.xm.landavio.ui.device.TreadDeviceActivity
import com.xm.landavio.widget.sport.FSSportCoverView

import java.util.Timer
import java.util.TimerTask

import xyz.doikki.videoplayer.player.VideoView

class VideoTreadPlayerActivity :
    TreadDeviceActivity<FSDeviceModel>() {

    /**
     * Makes the status bar transparent with dark mode and switches to full screen. The translucent
     * navigation flag exists only from API 19, hence the version check.
     */
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    private var barHeight: Int = 0;
    override fun doContentViewed() {
        barHeight = statusBarHeight()
    }
    private lateinit var ranks: List<FSUserRandomRank>
    private var progressTimer: Timer? = null
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)
        val videoPlayer = findViewById<VideoView>(R.id.player)
        videoPlayer?.setVisible(true)
        playerModel =
            createVM<FSVideoPlayerModel>()
        // Each rank gets a 1-based index from its list position; for example, three ranks get 1, 2
        // and 3. Because indexOf returns the first match, items that are equal under equals share
        // that first index.
        playerModel.userRandomRanks.observe(this) {
            it.forEach { item ->
                item.index = it.indexOf(item) + 1
            }
            ranks = it
        }
        extras?.getParcelable<FSVideoSimpleData?>("VideoSimpleData")
            ?.let {
                it.playVideo(false)
                accelerateVideo(it)

                // The first run comes after 1000 ms and later runs every 500 ms. TimerTask runs on
                // a background thread, so the view updates are posted with runOnUiThread.
                progressTimer = Timer()
                progressTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        // 计划执行代码
                        runOnUiThread {
                            this@VideoTreadPlayerActivity.findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
                                // The player's duration and current position are truncated to Int
                                // before they reach the cover view.
                                setTopSettingMaxProgress(
                                    this@VideoTreadPlayerActivity.findViewById<VideoView>(R.id.player).duration.toInt()
                                )
                                setTopSettingCurrentProgress(
                                    this@VideoTreadPlayerActivity.findViewById<VideoView>(R.id.player).currentPosition.toInt()
                                )
                            }
                        }
                    }
                }, 1000, 500)


                // Prepares the overlay for video use: it is clickable and visible, the run path
                // and rotate button are hidden, and it has a light gray background.
                findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
                    shouldClick = true
                    setVisible(true)
                    setLightGrayBackground10()
                    hideRunPath()
                    hideRotateButton()
                    videoClick = object : FSSportCoverView.FSVideoClickListener {
                        // Ending from the overlay goes through turnOff. Replay restarts the player
                        // and hides the overlay's video controls.
                        override fun over() {
                            turnOff()
                        }

                        override fun replay() {
                            this@VideoTreadPlayerActivity.findViewById<VideoView>(R.id.player).replay(true)
                            this@VideoTreadPlayerActivity.findViewById<FSSportCoverView>(R.id.cover_view)?.hideVideoControl()
                        }

                    }
                }

            }

        observerScanData(viewModel)

    }

    /**
     * Only videos of type "1" follow the treadmill speed. The observer is bound to the activity's
     * lifecycle.
     */
    private fun accelerateVideo(data: FSVideoSimpleData){
        if(data.videoType=="1"){
            treadModel?.videoSpeedLiveData?.observe(requireActivity(),object : Observer<Float>{
                override fun onChanged(t: Float) {
                    if (t != null) {
                        val speedBy = t.toFloat()!!
                        val videoView = findViewById<VideoView>(R.id.player)
                        // 仅在播放状态(3)下调整播放速度
                        if (videoView.currentPlayState == 3 && videoView.speed != speedBy) {
                            videoView.speed = speedBy
                        }
                    }
                }

            })
        }
    }
    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.player).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.player).resume()
    }

    /**
     * The timer is cancelled so no further ticks are posted to the views, and then the player is
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressTimer?.cancel()
        progressTimer = null
        findViewById<VideoView>(R.id.player).release()
    }

    /**
     * The player gets the back press first. The activity handles it only when the player returns
     * false.
     */
    override fun onBackPressed() {
        if (!findViewById<VideoView>(R.id.player).onBackPressed()) {
            super.onBackPressed()
        }
    }


    override fun turnOff() {
        super.turnOff()
    }


    /**
     * A showing landPopup is dismissed before the status is handled.
     */
    override fun connectedSuccess(status: FSDeviceStatus) {
        if (landPopup.isShow()) {
            landPopup?.dismiss()
        }
        when (status) {
            FSDeviceStatus.TreadNORMAL -> {
                // A normal treadmill status starts the session through initStart(false).
                initStart(false)
            }
            FSDeviceStatus.TreadDisable -> {
                // When the safety-lock prompt reports true, the current BLE device is disconnected
                // with a safety-lock reason message. Other statuses do nothing.
                showSafetyLock {
                    if (it) {
                        mBlueManager.connBlueDevice?.bleDevice?.let { bleDevice ->
                            FSBlueManager.getInstance().disconnect(
                                bleDevice,"安全锁脱落"
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }


    /**
     * Orientation changes trigger no extra handling on this screen.
     */
    override fun screenChanged(land: Boolean) {
    }
}
