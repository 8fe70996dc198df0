/*
 * Configures the treadmill program screen for course playback. After the base setup it marks the
 * view model and the FSSportManage singleton as course mode and unfixes the program. It hides the
 * general cover, styles and shows the program cover, and starts the first section video found
 * locally. The onResume and onRestart overrides only call super, so they add nothing to the base
 * behaviour.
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
import com.xm.landavio.ui.device.program.TreadProgramActivity
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportProgramCoverView
import xyz.doikki.videoplayer.player.VideoView

class TreadWorkoutActivity : TreadProgramActivity<FSDeviceModel>() {
    var workModel: FSWorkoutModel? = null
    lateinit var workoutVideoModel: FSWorkoutVideoModel
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Called before anything else, so the values set below are applied after the base class's
        // own onCreated.
        super.onCreated(savedInstanceState, extras)
        viewModel.isCourseMode = true
        workModel = createVM(FSWorkoutModel::class.java)
        workoutVideoModel = createVM(FSWorkoutVideoModel::class.java)
        findViewById<VideoView>(R.id.player)?.setVisible(true)
        FSSportManage.getInstance().modelType = FSSportModeType.Course
        findViewById<FSSportCoverView?>(R.id.cover_view)?.setGone(true)
        viewModel.isFixProgram = false
        // Both the view model and the cover view get false, keeping the two in step.
        findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.isFixProgram = false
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
                        // Takes the part after the last slash, e.g. a/b/run.mp4 becomes run.mp4;
                        // with no slash the index is -1 + 1 = 0 and the full string is used.
                        val fileName = action_video.substring(action_video.lastIndexOf("/") + 1)
                        val videoSimpleData = workoutVideoModel.getVideoSimpleData(fileName)
                        // Only files the model reports as contained are added; an entry missing on
                        // the device is skipped.
                        if (videoSimpleData.isContain) {
                            mp4SimpleData.add(videoSimpleData)
                        }
                    }
                }
            }
            if (mp4SimpleData.isNotEmpty()) {
                // Only the first collected entry is started; with none collected, nothing plays.
                mp4SimpleData[0].playVideo()
            }
        }
        setProgramCoverViewClick()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
    }
}
