/*
 * Shows a course or scenery video's details and lets the user download the file and then start a
 * workout, either with a connected fitness machine or by playing directly. onCreated reads the
 * extras and requests the detail. Each detail emission then fills the screen, checks whether the
 * file already exists, and binds the main button to download or start. viewModel.loadState and the
 * video's downLoaded flag are shared by the button, the download observers and both back paths.
 * connectedSuccess, called after a machine connects, opens the player only on an idle status, and
 * isStart keeps it from doing so twice.
 */
package com.xm.landavio.ui.video

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androids.indira.dev.loadRadius
import androids.indira.habit.lifecycle.createVM
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.visible

import com.liulishuo.filedownloader.FileDownloader
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.databinding.ActivityVideoDetailBinding
import com.xm.landavio.base.FSScanConnectActivity
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.dao.chart.getParamsEntry
import com.xm.landavio.dao.chart.ParamType
import com.xm.landavio.data.video.FSVideoSimpleData
import com.xm.landavio.model.video.DownLoadState
import com.xm.landavio.model.video.FSVideoDetailModel
import com.xm.landavio.model.video.FSWorkoutVideoModel
import com.xm.landavio.util.toDeviceOperation
import com.xm.landavio.util.toVideoPlayer
import com.xm.landavio.util.toVideoPlayerAfterConnected
import com.xm.landavio.widget.chart.FSSRLineChart

/**
 * 视频
 */
class VideoDetailActivity : FSScanConnectActivity<FSVideoDetailModel>(true) {
    private var cid: String? = null

    lateinit var workModel: FSWorkoutVideoModel

    /**
     * Set just before the player opens from connectedSuccess, so that method ignores any further
     * statuses.
     */
    var isStart = false

    /**
     * "0" means a course video and "1" a scenery video; any other value leaves the title unset and
     * counts as Nature when the sport mode is chosen.
     */
    var videoType = "0"

    override fun doBindBefore() {
        // The window is made transparent behind the status bar, so doContentViewed pads the top
        // with a spacer of the same height.
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun doContentViewed() {
        super.doContentViewed()
        findViewById<View>(R.id.top_video)?.apply {
            // Sizes the top_video spacer to the status bar height, so content starts below the bar
            // instead of under it.
            layoutParams.height = statusBarHeight()
            visible()
        }
    }


    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // The downloader is set up before any emission can call viewModel.downFile.
        FileDownloader.setup(this)
        workModel = createVM(this, FSWorkoutVideoModel::class.java)

        intent?.let {
            it.getStringExtra("videoType")?.apply {
                videoType = this
            }
            it.getStringExtra("cid")?.apply {
                cid = this
                // The sport manager gets the same id as its modeId, so a later workout knows which
                // course it came from.
                mSportManager.modeId = this
            }
        }
        // Without a cid, no detail request is made here, and the screen stays unfilled unless the
        // model emits on its own.
        cid?.apply { viewModel.videoDetail(this, videoType) }

        if (videoType == "0") {
            requireBinding<ActivityVideoDetailBinding> {
                topTitle = getString(R.string.course_overview)
            }
        } else if (videoType == "1") {
            requireBinding<ActivityVideoDetailBinding> {
                topTitle = getString(R.string.k_scenery_video)
            }
        }


        viewModel.courseVideoLiveData.observe(this) {
            run loop@ {
                viewModel.simpleVideos.forEach { simpleVideo: FSVideoSimpleData ->
                    if (simpleVideo.url == it.url) {
                        return@loop
                    }
                }
            }
            // Old observers are removed first, so that each new detail emission leaves only one
            // progress observer and one completion observer, not a growing stack.
            viewModel.downloadProgress.removeObservers(this)
            viewModel.downloadProgress.observe(this) { progress ->
                // 设置当前进度，
                findViewById<Button>(R.id.btn_down_or_start).text = String.format("%.2f%%", progress)
                findViewById<ProgressBar>(R.id.progress_bar).progress = progress.toInt()
            }

            // 观察是否下载完成
            viewModel.downloadCompleted.removeObservers(this)
            viewModel.downloadCompleted.observe(this) { isshow ->
                // A failed download (false) offers the download again.
                if (!isshow) {
                    viewModel.loadState = DownLoadState.UNDownLoad
                    findViewById<Button>(R.id.btn_down_or_start).text = getString(R.string.download)
                    return@observe
                }
                findViewById<Button>(R.id.btn_down_or_start).background = getMDrawable(R.drawable.red_radius_26)
                findViewById<Button>(R.id.btn_down_or_start).text = getString(R.string.start_sport)
                findViewById<ProgressBar>(R.id.progress_bar).setVisible(false)
                // This flag belongs to the emitted detail, and the click handler reads it at click
                // time, so the next tap starts the workout instead of downloading.
                it.downLoaded = true
                viewModel.loadState = DownLoadState.DownLoaded
            }
            val videoUrl = it.url
            if (videoUrl != null) {
                try {
                    //判断文件是否已存在
                    val lastIndexOf = videoUrl.lastIndexOf("/")
                    if (lastIndexOf != -1) {
                        val name = videoUrl.substring(lastIndexOf + 1)
                        // For example, a url ending in ".../videos/run.mp4" gives the name
                        // "run.mp4" and the local file name "landaviorun.mp4". A url with no slash
                        // skips the whole block, so the button gets no click handler.
                        val fileName = "landavio$name"
                        val fileExist = viewModel.isFileExist(fileName)
                        if (fileExist) {
                            viewModel.loadState = DownLoadState.DownLoaded
                            it.downLoaded = true
                            findViewById<Button>(R.id.btn_down_or_start).text =
                                getString(R.string.start_sport)
                            findViewById<Button>(R.id.btn_down_or_start).background =
                                getMDrawable(R.drawable.red_radius_26)
                        } else {
                            viewModel.loadState = DownLoadState.UNDownLoad
                            it.downLoaded = false
                            findViewById<Button>(R.id.btn_down_or_start).text =
                                getString(R.string.download)
                        }
                        // The click handler is bound again on each emission; it decides from the
                        // current downLoaded flag and loadState, not from the state at binding
                        // time.
                        findViewById<Button>(R.id.btn_down_or_start).click { _ ->
                            if (it.downLoaded) {
                                viewModel.loadState = DownLoadState.DownLoaded
                                // The path to play is read from the stored "videoFilePath" value,
                                // which defaults to an empty string, and not from fileName. When
                                // it is empty, the tap does nothing.
                                viewModel.localUrl = "videoFilePath".toStoreString("")
                                if (!viewModel.localUrl.isNullOrEmpty()) {
                                    // With no machine connected, the sport mode is chosen from
                                    // videoType before the scan popup opens. With one connected,
                                    // the player opens at once.
                                    if (mBlueManager.connBlueDevice == null) {
                                        if (videoType == "0") {
                                            mSportManager.modelType = FSSportModeType.Course
                                        } else {
                                            mSportManager.modelType = FSSportModeType.Nature
                                        }
                                        scanAndShowPop(viewModel)
                                    } else {
                                        viewModel.localUrl?.let { url ->
                                            if (url.isNotEmpty()) {
                                                toVideoPlayerAfterConnect(url)
                                            }
                                        }
                                    }
                                }
                            } else if (!it.downLoaded && viewModel.loadState == DownLoadState.UNDownLoad) {
                                viewModel.loadState = DownLoadState.DownLoading
                                findViewById<Button>(R.id.btn_down_or_start).background =
                                    getMDrawable(R.drawable.translate_20_radius_5)
                                viewModel.downFile(videoUrl, fileName)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }

            // Image and title are kept on the sport manager, next to the modeId set from the cid.
            mSportManager.modelImage = it.image
            mSportManager.modelSubTitle = it.title

            findViewById<ImageView>(R.id.iv_course_cover).loadRadius(it.image, 15)
            findViewById<TextView>(R.id.tv_course_name).text = it.title
            findViewById<TextView>(R.id.tv_course_sub).text = it.summary

            // Summary pieces are joined with "·". For example, distance 5, calories 300 and time1
            // 1800 give "5", then "5·300", then "5·300·30", each number followed by its unit
            // string. A null distance leaves a leading "·".
            var sportValue = it.distance?.let {
                String.format(
                    "%s%s", it, getString(R.string.kilometers)
                )
            } ?: run { "" }

            sportValue = it.calories?.let {
                String.format("%s·%s%s", sportValue, it, getString(R.string.kCal))
            } ?: run { sportValue }

            sportValue = it.time1?.let { time1 ->
                String.format(
                    "%s·%s%s",
                    sportValue,
                    (time1 / 60).toString(),
                    getString(R.string.minutes)
                )
            } ?: run { sportValue }

            findViewById<TextView>(R.id.tv_course_value).text = sportValue

            it.tag?.let { tag ->
                findViewById<TextView>(R.id.tv_comefrom).text =
                    getString(R.string.course_from) + tag + " " + getString(R.string.contact_to_delete) + " "
            }
            it.params?.apply {
                // Every entry must be non-null, since a null one throws here.
                val paramsData = map { item -> item!! }.toList()
                // An empty params list hides both chart containers, while a null params list
                // leaves the charts untouched.
                if (isNotEmpty()) {
                    val slops = paramsData.getParamsEntry(ParamType.ParamSlope)
                    val resistents = paramsData.getParamsEntry(ParamType.ParamResistance)

                    findViewById<FSSRLineChart>(R.id.chart_slope)?.let { chartSlope ->
                        chartSlope.initView(getString(R.string.k_simplebevel), slops)
                    }

                    findViewById<FSSRLineChart>(R.id.chart_resistance)?.let { chartSlope ->
                        chartSlope.initView(getString(R.string.k_simple_resist), resistents)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.ll_chart_slope)?.let { layout ->
                        layout.setGone(true)
                    }
                    findViewById<LinearLayout>(R.id.ll_chart_resistance)?.let { layout ->
                        layout.setGone(true)
                    }
                }
            }
        }

        // These calls run once per creation, apart from the detail observer, so the back button,
        // scan results and direct-play path are wired even before any detail arrives.
        topItemClick()

        observerScanData(viewModel)
        toVideoPlayWithoutConnect()
    }

    /**
     * 未连接设备直接进行播放
     * */
    fun toVideoPlayWithoutConnect() {
        // Any non-null emission opens the player without a machine, using the same stored localUrl
        // that the button checked. An empty url does nothing.
        viewModel.skipLiveData?.observe(this, {
            if (it != null) {
                viewModel.localUrl?.let { url ->
                    if (url.isNotEmpty()) {
                        toVideoPlayer(url)
                    }
                }
            }
        })
    }

    /**
     * 未连接蓝牙直接进行播放
     * */
    private fun toVideoPlayer(url: String) {
        // The video is passed as url, null and videoType; only this direct path hands the player
        // the device chosen in the view model.
        val videoDetailData =
            FSVideoSimpleData(url, null, videoType)
        requireActivity().toVideoPlayer(
            videoDetailData, viewModel.getChooseDevice()
        )
        // The detail screen closes after the player opens, so going back from the player does not
        // return here.
        finish()
    }

    /**
     * 连接蓝牙成功后，进行视频播放
     * */
    private fun toVideoPlayerAfterConnect(url: String) {
        val videoDetailData =
            FSVideoSimpleData(url, null, videoType)
        // Unlike toVideoPlayer, no chosen device is passed here.
        requireActivity().toVideoPlayerAfterConnected(
            videoDetailData
        )
        finish()
    }


    private fun topItemClick() {
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
        // During a download, the back arrow asks for confirmation first. Confirming stops the
        // download and closes the screen, and declining keeps the download running.
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            if (viewModel.loadState == DownLoadState.DownLoading) {
                showVideoIsLoading { isOk ->
                    if (isOk) {
                        viewModel.stop()
                        finish()
                    }
                }
            } else {
                finish()
            }
        }
    }

    /**
     * The hardware back key follows the same rule as the top back arrow and returns true even
     * while the dialog is open, so the system never handles the key itself.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewModel.loadState == DownLoadState.DownLoading) {
                showVideoIsLoading { isOk ->
                    if (isOk) {
                        viewModel.stop()
                        finish()
                    }
                }
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun connectedSuccess(status: FSDeviceStatus) {
        // Results act until the video first starts. isStart is never reset, so later calls do
        // nothing.
        if (!isStart) {
            when (status) {
                FSDeviceStatus.TreadRUNNING, FSDeviceStatus.BicycleRUNNING -> {
                    // When the user chooses to leave, the device operation screen opens.
                    // Otherwise, the link to the running machine is dropped, so no video starts on
                    // a moving machine.
                    showDeviceIsRunningDialog { isLeaveCurrentPage ->
                        if (isLeaveCurrentPage) {
                            requireActivity().toDeviceOperation(true)
                        } else {
                            mBlueManager.connBlueDevice?.apply {
                                // 主动断开连接，
                                bleDevice?.let {
                                    mBlueManager.disconnect(it)
                                }
                            }
                        }
                    }
                }
                FSDeviceStatus.TreadDisable -> {
                    // 安全锁脱落
                    showSafetyLock { isShow ->
                        if (isShow) {
                            // 断开连接
                            mBlueManager.connBlueDevice?.apply {
                                // The disconnect here goes through the FSBlueManager singleton
                                // with a reason, while the running-machine branch uses
                                // mBlueManager without one.
                                bleDevice?.let {
                                    FSBlueManager.getInstance().disconnect(it, "安全锁脱落")
                                }
                            }
                        }
                    }
                }
                // Playback starts only when the machine reports a normal idle state; a running
                // machine or a detached safety lock goes through a dialog instead. The player
                // follows the machine just connected, not the chosen device type.
                FSDeviceStatus.TreadNORMAL -> {
                    // isStart is set before the url check, so an empty localUrl still blocks any
                    // later idle status from opening the player.
                    isStart = true
                    viewModel.localUrl?.let { url ->
                        if (url.isNotEmpty()) {
                            toVideoPlayerAfterConnect(url)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_video_detail
    }

    /**
     * A wearable connection has no effect on this screen.
     */
    override fun wearConnectSuccess() {

    }
}
