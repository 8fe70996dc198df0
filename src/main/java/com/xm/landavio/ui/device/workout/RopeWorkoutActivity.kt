/*
 * Configures the rope program screen for course playback. After the base setup it marks the view
 * model and the FSSportManage singleton as course mode and hides the general cover. It shows the
 * program cover with its keep button and landscape layout, then unfixes the program and starts the
 * first section video found locally. Unlike the bicycle and tread screens, it sets no
 * pgBackgroundColor, does not call hideTopText and has no onResume override.
 */
package com.xm.landavio.ui.device.workout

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
import com.xm.landavio.ui.device.program.RopeProgramActivity
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportProgramCoverView
import xyz.doikki.videoplayer.player.VideoView

class RopeWorkoutActivity : RopeProgramActivity<FSDeviceModel>() {
    var workModel: FSWorkoutModel? = null
    lateinit var workoutVideoModel: FSWorkoutVideoModel

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Runs first, so the flags and views below are set only after the base class's onCreated
        // has run.
        super.onCreated(savedInstanceState, extras)
        viewModel.isCourseMode = true
        workModel = createVM(FSWorkoutModel::class.java)
        workoutVideoModel = createVM(FSWorkoutVideoModel::class.java)
        findViewById<VideoView>(R.id.player)?.setVisible(true)
        FSSportManage.getInstance().modelType = FSSportModeType.Course
        findViewById<FSSportCoverView?>(R.id.cover_view)?.setGone(true)
        findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.apply {
            showKeepButton = true
            landScreen = true
            setTreadWkProgramBackground()
            setVisible(true)
            setTranslateTopSetting()
            hideRotateButton()
        }
        // Here the fix flag is cleared after the cover is styled, not before; both the view model
        // and the cover view get false so they agree.
        viewModel.isFixProgram = false
        findViewById<FSSportProgramCoverView?>(R.id.program_cover_view)?.isFixProgram = false
        // Collect the section videos that are available locally and play the first one
        mProgramDetailData?.let { detailData ->
            detailData.section_json?.forEach {
                it?.action_video?.let { action_video ->
                    if (action_video.isNotEmpty() && action_video.endsWith(".mp4")) {
                        // The name after the last slash is looked up, e.g. x/y/jump.mp4 gives
                        // jump.mp4; a value with no slash is used whole, since -1 + 1 is 0.
                        val fileName = action_video.substring(action_video.lastIndexOf("/") + 1)
                        val videoSimpleData = workoutVideoModel.getVideoSimpleData(fileName)
                        // Files the model does not report as contained are left out, so the list
                        // may be shorter than the section list.
                        if (videoSimpleData.isContain) {
                            mp4SimpleData.add(videoSimpleData)
                        }
                    }
                }
            }
            if (mp4SimpleData.isNotEmpty()) {
                // An empty list, from missing detail data, missing sections or no contained file,
                // starts no video.
                mp4SimpleData[0].playVideo()
            }
        }
        setProgramCoverViewClick()

    }


}
