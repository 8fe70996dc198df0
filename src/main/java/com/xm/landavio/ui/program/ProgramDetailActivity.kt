/*
 * Shows one smart program's detail screen, gets any audio it needs onto the device, and then sends
 * the program to a treadmill. Data flows in a fixed order: the extras fill the header and request
 * the voice list; the voice-list observer queues files and then requests the program detail; the
 * detail observer fills the section list and queues section audio. The start button adds the
 * numbered broadcast voices to the queue, and the download observer sends the program once every
 * queued file is counted. fileUrls and fileNames are the shared queue, and they are cleared only
 * after a full download. connectedSuccess then reacts to the treadmill's reported status.
 */
package com.xm.landavio.ui.program

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import androids.indira.dev.load
import androids.indira.habit.lifecycle.createVM
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.adapter.ProgramDetailAdapter
import com.xm.landavio.base.FSScanConnectActivity
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.data.program.FSSmartProgramModeData
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.program.FSSmartProgramModel
import com.xm.landavio.model.training.FSWorkoutModel
import com.xm.landavio.model.video.FSWorkoutVideoModel
import com.xm.landavio.util.toDeviceProgram
import com.xm.landavio.util.toSkipToDeviceProgram

class ProgramDetailActivity : FSScanConnectActivity<FSSmartProgramModel>(true) {
    val mAdapter by lazy { ProgramDetailAdapter() }

    /**
     * List order matters: an icon's position is compared against the program level, so level 2
     * lights the first two ids and leaves the rest with their layout image.
     */
    val imageLevelIds by lazy {
        arrayListOf(
            R.id.iv_mode_level_0,
            R.id.iv_mode_level_1,
            R.id.iv_mode_level_2,
            R.id.iv_mode_level_3
        )
    }

    /**
     * Set to true only in the TreadNORMAL branch of connectedSuccess, so it keeps that branch from
     * sending the program twice.
     */
    var isStart = false


    lateinit var workoutVideoModel: FSWorkoutVideoModel
    lateinit var workoutModel: FSWorkoutModel

    /**
     * Pending download URLs. Entries are always added in step with fileNames, so the two lists
     * form a parallel queue that is handed to downLoadMp4Files as a pair.
     */
    var fileUrls = mutableListOf<String>()

    /**
     * Also used by the start button to skip a broadcast file that is already queued, so repeated
     * clicks before a download finishes do not add duplicates.
     */
    var fileNames = mutableListOf<String>()

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        workoutVideoModel = createVM(this, FSWorkoutVideoModel::class.java)
        workoutModel = createVM(this, FSWorkoutModel::class.java)
        if (extras != null) {
            @Suppress("DEPRECATION")
            val data: FSSmartProgramModeData? =
                    extras.getParcelable("SmartProgramDetailItemMode")
            if (data != null) {
                // Sets up the back button and the hidden top bar before any data arrives; the
                // title is stored here but stays hidden until the user scrolls.
                topItemClick(data.title ?: "")
                if (data.complete_num != null) {
                    findViewById<TextView>(R.id.tv_section_count).text =
                            data.complete_num!!.toString()
                }
                if (data.time != null) {
                    findViewById<TextView>(R.id.tv_mode_time).text = data.time!!.toString()
                }
                if (data.level != null) {
                    for (id in imageLevelIds) {
                        if (imageLevelIds.indexOf(id) < data.level!!) {
                            findViewById<ImageView>(id).setImageResource(R.mipmap.icon_level_selected)
                        }
                    }
                }
                // A one-column grid, so the sections lay out as a vertical list.
                findViewById<RecyclerView>(R.id.rv_program).layoutManager =
                        GridLayoutManager(context, 1)
                findViewById<RecyclerView>(R.id.rv_program).adapter = mAdapter
                // In this class the detail request is made only from the voiceDownloadList
                // observer, so that observer is what leads to the program detail being loaded.
                if(data.id != null){
                    mSportManager.programId = data.id

                    workoutModel.getVoiceBroadcastList()
                }

                // Each entry is passed as both path and type, so for a non-empty path the endsWith
                // check always passes. The entry is queued only if it ends in mp3 or mp4, is not
                // already queued and is not on disk. The detail is fetched once, on the last
                // element, so an empty list never triggers that fetch, and a null programId skips
                // it.
                workoutModel.voiceDownloadList?.observe(this) {
                    mMusicManager.voiceNumberList = it
                    it.forEachIndexed { index, t ->
                        addMp4OrMp3File(t, t)
                        if(index == it.size - 1){
                            viewModel.getSmartProgramDetail(mSportManager.programId ?: return@forEachIndexed)
                        }
                    }
                }

                viewModel.programDetailLiveData.observe(this) {
                    findViewById<TextView>(R.id.tv_program_title)?.text = it.title
                    findViewById<TextView>(R.id.tv_section_count)?.text = it.sectionNumStr
                    findViewById<ImageView>(R.id.iv_program_detail_bg)?.load(it.image)
                    // Each section gets a 1-based index and the program's device type. Its action
                    // and voice audio are queued only when the path ends in "mp3".
                    it.section_json?.map { item -> item!! }?.toList()?.let { jsonList ->
                        jsonList.forEach { fdata ->
                            fdata.index = jsonList.indexOf(fdata) + 1
                            fdata.device_type = it.device_type

                            fdata.action_audio?.let { audio -> addMp4OrMp3File(audio, "mp3") }
                            fdata.audio_path?.let { audio -> addMp4OrMp3File(audio, "mp3") }
                        }
                        mAdapter.setList(jsonList)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // setOnScrollChangeListener on a plain View needs API 23, so below that the header keeps
        // the state set by topItemClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            addListener()
        }
        observerScanData(viewModel)

        // A non-null skip result sends the loaded program in fixed-program mode to the device
        // chosen in the view model; if the detail has not loaded yet, nothing happens.
        viewModel.skipLiveData?.observe(
                this,
                Observer {
                    if (it != null) {
                        viewModel.programDetailLiveData.value?.let { data ->
                            data.mode = FSProgramMode.FIXPROGRAM
                            mSportManager.modelType = FSSportModeType.Program
                            mSportManager.modeId = data.id.toString()
                            toSkipToDeviceProgram(data, viewModel.getChooseDevice())
                        }
                    }
                }
            )

        // The emitted value is treated as a count of finished files. For example, with 3 queued
        // files the title reads "...1", "...2" and "...3", and only at 3 is the loading dialog
        // dismissed, the queue cleared and the program sent.
        workoutVideoModel.downLoadInt?.observe(this) {
            mLoading?.setTitle("${getString(R.string.download)}...$it")

            if (it == fileUrls.size) {
                mLoading?.dismiss()
                fileUrls.clear()
                fileNames.clear()
                toDeviceProgram()
            }
        }

        findViewById<Button>(R.id.btn_start)?.click {
            val languageTag = mSportManager.languageTag

            // collect the broadcast voice files 1..42 that are not downloaded yet
            var i = 1
            // ii takes the value before the increment, so it runs from 1 through 42; the loop
            // stops once i reaches 43.
            do {
                val ii = i++
                val name = "${languageTag}_${ii}.mp3"
                if (!fileNames.contains(name) && !viewModel.isFileExist(
                        name
                    )
                ) {
                    fileUrls.add(
                            com.landavio.lib.utils.NetConnect.serverUrl("https://api.fitness-app.example/uploads/broadcast/${languageTag}/${languageTag}_${ii}.mp3")
                        )
                    fileNames.add("${languageTag}_${ii}.mp3")
                }
            } while (i <= 42)

            // With nothing missing the program is sent at once; otherwise the user is asked before
            // anything downloads.
            if (fileUrls.isEmpty()) {
                toDeviceProgram()
            } else {
                showAudioDownload()
            }
        }
    }

    /**
     * The file name is everything after the last "/", so ".../sec/intro.mp3" gives "intro.mp3". A
     * path with no "/" gives -1 + 1 = 0, which keeps the whole path. URLs are de-duplicated
     * through fileUrls, and the on-disk check uses the name.
     */
    private fun addMp4OrMp3File(filePath: String, fileType: String) {
        if (filePath.isNotEmpty() && filePath.endsWith(fileType) && !fileUrls.contains(filePath)) {
            if (filePath.endsWith("mp3") || filePath.endsWith("mp4")) {
                val index = filePath.lastIndexOf("/") + 1
                val name = filePath.substring(index)
                if (!workoutVideoModel.isFileExist(
                        name
                    )
                ) {
                    fileUrls.add(filePath)
                    fileNames.add(name)
                }
            }
        }
    }

    /**
     * Only a positive answer downloads. The dialog title replaces "#" with the number of queued
     * files, and the dialog is kept in mLoading so the download observer can update it and dismiss
     * it. On a negative answer the queue stays filled.
     */
    private fun showAudioDownload() {
        showNeedToDownLoadAudio {
            if (it) {
                asLoading(
                    getString(R.string.k_download_audio)
                        .replace("#", fileNames.size.toString())
                ) {
                    mLoading = this
                    show()
                }
                workoutVideoModel.downLoadMp4Files(fileUrls, fileNames)
            }
        }
    }

    /**
     * The one-argument toDeviceProgram call resolves to the imported util function, not to this
     * method. With no connected device the scan popup is shown instead, and if the detail has not
     * loaded, nothing is sent.
     */
    private fun toDeviceProgram() {
        if (mBlueManager.connBlueDevice == null) {
            scanAndShowPop(viewModel)
        } else {
            viewModel.programDetailLiveData.value?.let {
                it.mode = FSProgramMode.FIXPROGRAM
                toDeviceProgram(it)
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.M)
    fun addListener() {
        // At the very top, the header returns to its transparent state and clearing
        // systemUiVisibility drops the light-status-bar flag. Elsewhere, the header fades in
        // linearly over the first 240 px, so scrollY 60 gives alpha 0.25 and 120 gives 0.5.
        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener {
            v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY == 0) {
                findViewById<TextView>(R.id.tv_top_title).setVisible(false)
                window.statusBarColor = Color.TRANSPARENT
                findViewById<LinearLayout>(R.id.ll_top).alpha = 0f
                findViewById<LinearLayout>(R.id.ll_go_back).alpha = 1f
                findViewById<LinearLayout>(R.id.ll_go_back).setBackgroundColor(
                        Color.TRANSPARENT
                    )
                window.decorView.systemUiVisibility = 0
            } else {
                // The back icon switches between its two images at 60 px.
                if (scrollY > 60) {
                    findViewById<ImageView>(R.id.iv_go_back)
                        .setImageResource(R.mipmap.go_back)
                } else {
                    findViewById<ImageView>(R.id.iv_go_back)
                        .setImageResource(R.mipmap.back_white)
                }
                var color = Color.WHITE
                if (scrollY < 240) {
                    // The status bar colour blends from 0 (transparent) toward white by
                    // scrollY/240, and it is pure white from 240 px onward.
                    color = ArgbEvaluator().evaluate((scrollY / 240F), 0, Color.WHITE) as Int
                }

                // Past 10 px the back area turns white and the light-status-bar flag is set, so
                // the status bar icons show on the whitening bar; below that the bar stays
                // transparent.
                if (scrollY > 10) {
                    findViewById<LinearLayout>(R.id.ll_go_back).setBackgroundColor(
                            Color.WHITE
                        )
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = color
                } else {
                    window.statusBarColor = Color.TRANSPARENT
                }
                findViewById<LinearLayout>(R.id.ll_top).alpha = scrollY / 240F
                findViewById<LinearLayout>(
                    R.id.ll_go_back
                ).alpha = scrollY / 240F
                findViewById<TextView>(R.id.tv_top_title).setVisible(true)
                findViewById<TextView>(R.id.tv_top_title).alpha = scrollY / 240F
            }
        }
    }

    /**
     * Puts the window into transparent-status-bar, dark-mode and full-screen state, and adds a
     * translucent navigation bar on KitKat and later.
     */
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    override fun doContentViewed() {
        // The spacer takes the status bar's height, so the content below it starts under the
        // translucent status bar.
        findViewById<View>(R.id.top_program_set).apply {
            layoutParams.height = statusBarHeight()
            visible()
        }
    }

    override fun bindLayoutID() = R.layout.activity_program_detail

    override fun wearConnectSuccess() {
    }

    override fun connectedSuccess(status: FSDeviceStatus) {
        // Only results until the program is first sent act. isStart is never reset here, so
        // later calls do nothing.
        if (!isStart){
            // If the detail has not loaded, isStart stays false, so a later status callback can
            // still start the program.
            viewModel.programDetailLiveData.value?.let {
                it.mode = FSProgramMode.FIXPROGRAM

                when (status) {
                    FSDeviceStatus.TreadNORMAL -> {
                        isStart = true
                        mSportManager.modelType = FSSportModeType.Program
                        mSportManager.modeId = it.id.toString()
                        it.isProgramMode = true
                        it.isCourseMode = false

                        // Each item gets an empty multiVoice list if it has none before parseVoice
                        // runs on it.
                        it.smartProgramItems?.forEach {
                            if(it.multiVoice == null ){
                                it.multiVoice = ArrayList()
                            }
                            it.parseVoice()
                        }

                        toDeviceProgram(it)
                    }
                    FSDeviceStatus.TreadRUNNING -> {
                        // While the treadmill is running, the program is not sent; the user may
                        // choose to disconnect instead.
                        showDeviceIsRuningAndClose { isSure ->
                            if (isSure){
                                mBlueManager.connBlueDevice?.bleDevice?.let { bleDevice ->
                                    mBlueManager.disconnect(bleDevice, "设备运行中断开")
                                }
                            }
                        }
                    }
                    FSDeviceStatus.TreadDisable -> {
                        // With the safety lock reported, a positive answer in the dialog
                        // disconnects the device through the shared FSBlueManager instance.
                        showSafetyLock(
                                click = { isSave ->
                                    if (isSave) {
                                        mBlueManager.connBlueDevice?.bleDevice?.let { bleDevice ->
                                            FSBlueManager.getInstance()
                                                .disconnect(bleDevice, "安全锁脱落")
                                        }
                                    }
                                })


                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Leaves the top bar visible but at alpha 0 with a white background, so addListener only needs
     * to change the alpha as the user scrolls.
     */
    private fun topItemClick(string: String) {
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        window.decorView.systemUiVisibility = 0
        window.statusBarColor = Color.TRANSPARENT

        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<LinearLayout>(R.id.ll_top).setBackgroundColor(Color.WHITE)
        findViewById<LinearLayout>(R.id.ll_top).alpha = 0f

        findViewById<ImageView>(R.id.iv_go_back)
            .setImageResource(R.mipmap.back_white)

        findViewById<TextView>(R.id.tv_top_title).setVisible(false)
        findViewById<TextView>(R.id.tv_top_title).text = string
        findViewById<TextView>(R.id.tv_top_title).setTextColor(Color.BLACK)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }
}
