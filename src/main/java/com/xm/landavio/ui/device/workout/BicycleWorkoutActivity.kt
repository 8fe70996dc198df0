/*
 * Configures the bicycle program screen for course playback with section videos. After the base
 * setup it marks the shared view model and the FSSportManage singleton as course mode and unfixes
 * the program. It hides the general cover, shows a styled program cover and starts the first
 * section video found locally. onResume restores that same layout whenever the screen comes back.
 */
package com.xm.landavio.ui.device.workout

import android.graphics.Color
import android.os.Bundle
import androids.indira.habit.lifecycle.createVM
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import com.xm.landavio.R
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.model.training.FSWorkoutModel
import com.xm.landavio.model.video.FSWorkoutVideoModel
import com.xm.landavio.ui.device.program.BicycleProgramActivity
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportProgramCoverView
import xyz.doikki.videoplayer.player.VideoView

class BicycleWorkoutActivity : BicycleProgramActivity<FSDeviceModel>() {
    var workModel: FSWorkoutModel? = null
    lateinit var workoutVideoModel: FSWorkoutVideoModel
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Runs first, so every assignment below is applied after the base class's own onCreated
        // has finished.
        super.onCreated(savedInstanceState, extras)
        viewModel.isCourseMode = true
        workModel = createVM(FSWorkoutModel::class.java)
        workoutVideoModel = createVM(FSWorkoutVideoModel::class.java)
        findViewById<VideoView>(R.id.player)?.setVisible(true)
        FSSportManage.getInstance().modelType = FSSportModeType.Course
        viewModel.isFixProgram = false
        // The flag is set on both the view model and the cover view so that the two hold the same
        // false value.
        findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.isFixProgram = false
        findViewById<FSSportCoverView?>(R.id.cover_view)?.setGone(true)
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
        // Collect the section videos that are available locally and play the first one
        mProgramDetailData?.let { detailData ->
            detailData.section_json?.forEach {
                it?.action_video?.let { action_video ->
                    if (action_video.isNotEmpty() && action_video.endsWith(".mp4")) {
                        // Keeps the text after the last slash as the lookup name, e.g.
                        // a/b/clip.mp4 gives clip.mp4; with no slash, lastIndexOf returns -1, so
                        // the start index is 0 and the whole string is kept.
                        val fileName = action_video.substring(action_video.lastIndexOf("/") + 1)
                        val videoSimpleData = workoutVideoModel.getVideoSimpleData(fileName)
                        // Sections whose file the model does not report as contained are skipped,
                        // so mp4SimpleData can hold fewer entries than there are sections.
                        if (videoSimpleData.isContain) {
                            mp4SimpleData.add(videoSimpleData)
                        }
                    }
                }
            }
            if (mp4SimpleData.isNotEmpty()) {
                // Only index 0 is started; when no entry was added, nothing plays.
                mp4SimpleData[0].playVideo()
            }
        }
        setProgramCoverViewClick()

    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground resumes the player and puts the player, cover and program
        // cover back into the visibility onCreated chose.
        findViewById<VideoView>(R.id.player)?.resume()
        findViewById<VideoView>(R.id.player)?.setVisible(true)
        findViewById<FSSportCoverView?>(R.id.cover_view)?.setVisible(false)
        findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.setVisible(true)
    }
}
