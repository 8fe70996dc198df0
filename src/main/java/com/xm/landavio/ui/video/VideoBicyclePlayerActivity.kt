/*
 * Plays a workout video full screen during a bicycle device session and overlays the cover view's
 * controls and progress. The video comes in the launch extras, and for video type "1" its playback
 * speed follows the speed live data published by bicycleModel. A Timer pushes the player's
 * duration and position to the cover view every 500 ms through the UI thread, and onDestroy
 * cancels that timer before the player is released. Device callbacks from the base activity start
 * the session only once, and the player is paused and resumed along with the activity.
 */
package com.xm.landavio.ui.video

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androids.indira.habit.lifecycle.createVM
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight

import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.data.user.FSUserRandomRank
import com.xm.landavio.data.video.FSVideoSimpleData
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.model.video.FSVideoPlayerModel
import com.xm.landavio.ui.device.BicycleDeviceActivity
import com.xm.landavio.widget.sport.FSSportCoverView

import java.util.Timer
import java.util.TimerTask

import xyz.doikki.videoplayer.player.VideoView

class VideoBicyclePlayerActivity : BicycleDeviceActivity<FSDeviceModel>() {

    private var barHeight = 0

    /**
     * Runs before the layout is bound, so the transparent bars and full-screen flags are in place
     * before the first draw.
     */
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    override fun doContentViewed() {
        barHeight = statusBarHeight()
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)
        findViewById<VideoView>(R.id.player)?.setVisible(true)
        // playerModel is assigned before its live data is observed.
        playerModel = createVM(this, FSVideoPlayerModel::class.java)
        playerModel.userRandomRanks.observe(this) { userRandomRanks ->
            userRandomRanks.forEach {
                // Adds a 1-based position, so the first entry gets 1. Because indexOf returns the
                // first equal element, entries that are equal get the same index.
                it.index = userRandomRanks.indexOf(it) + 1
            }
            ranks = userRandomRanks
        }
        extras?.also {
            // If the extra is missing, nothing plays and no speed binding is made.
            val video: FSVideoSimpleData? = it.getParcelable("VideoSimpleData")
            video?.let { videoData ->
                videoData.playVideo(false)
                accelerateVideo(videoData)
            }
        }


        // The timer runs on a background thread, so each tick posts its view work to the UI
        // thread. The first tick comes after 1000 ms and later ticks every 500 ms. The player's
        // positions are narrowed to Int for the cover view.
        val time = Timer()
        progressTimer = time
        time.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    findViewById<FSSportCoverView>(R.id.cover_view)?.let {
                        it.setTopSettingMaxProgress(findViewById<VideoView>(R.id.player).duration.toInt())
                        it.setTopSettingCurrentProgress(findViewById<VideoView>(R.id.player).currentPosition.toInt())
                    }
                }
            }
        }, 1000, 500)

        findViewById<FSSportCoverView>(R.id.cover_view)?.let {
            it.shouldClick = true
            it.setVisible(true)
            it.setLightGrayBackGround20()
            it.hideRunPath()
            it.hideRotateButton()
            // "over" ends the device session through turnOff, and "replay" restarts the video and
            // hides the controls again.
            it.videoClick = object : FSSportCoverView.FSVideoClickListener {
                override fun over() {
                    turnOff()
                }

                override fun replay() {
                    findViewById<VideoView>(R.id.player).replay(true)
                    findViewById<FSSportCoverView>(R.id.cover_view)?.hideVideoControl()
                }

            }
        }


        observerScanData(viewModel)
    }

    private fun accelerateVideo(videoData: FSVideoSimpleData) {
        // Speed changes are applied only while the player is playing and only when the value
        // differs. For example, 1.5 arriving while the speed is 1.0 sets it to 1.5, while a value
        // arriving during a pause is dropped.
        if (videoData.videoType == "1") {
            // This observer is bound to the activity lifecycle.
            bicycleModel.videoSpeedLiveData.observe(requireActivity(), {
                it?.let { value ->
                    if (findViewById<VideoView>(R.id.player).currentPlayState == VideoView.STATE_PLAYING) {
                        if (findViewById<VideoView>(R.id.player).speed != value.toFloat()) {
                            findViewById<VideoView>(R.id.player).speed = value.toFloat()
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

    override fun onDestroy() {
        // The timer is cancelled first so that no tick posts work to an activity being torn down.
        // The player is released last.
        progressTimer?.cancel()
        progressTimer = null
        super.onDestroy()
        findViewById<VideoView>(R.id.player).release()
    }

    override fun onBackPressed() {
        // Let the player handle back first (e.g. leaving fullscreen)
        if (!findViewById<VideoView>(R.id.player).onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Delegates entirely to the base activity. The cover view's "over" button reaches the session
     * shutdown through this method.
     */
    override fun turnOff() {
        super.turnOff()
    }

    override fun connectedSuccess(status: FSDeviceStatus) {
        landPopup?.takeIf { it.isShow() }?.dismiss()
        // isStart makes repeated connection callbacks start the session only once. A RUNNING
        // device starts with true and a NORMAL one with false. Any other status still sets isStart
        // but starts nothing, so later callbacks are ignored.
        if (!isStart) {
            findViewById<FSSportCoverView>(R.id.cover_view)?.updateBlueIcon()
            isStart = true
            when (status) {
                FSDeviceStatus.TreadNORMAL -> {
                    initStart(false)
                }
                FSDeviceStatus.TreadRUNNING -> {
                    initStart(true)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Orientation changes are deliberately ignored here.
     */
    override fun screenChanged(land: Boolean) {

    }

    var isStart = false
    private var ranks: List<FSUserRandomRank>? = null
    /**
     * Kept so onDestroy can cancel the progress timer.
     */
    private var progressTimer: Timer? = null
}
