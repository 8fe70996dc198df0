/*
 * Shows one workout's detail screen and, before training starts, fetches the media files it needs
 * that are not yet stored. The workout id from the bundle triggers the voice broadcast list, whose
 * last item then triggers the workout detail request. The detail fills the header, level icons,
 * introduction and section list, queues each section's media, and starts a chain of guide audio
 * requests that runs one index at a time. The start button first downloads every queued file
 * behind a progress dialog; once the download count reaches the queue size the queue is cleared,
 * so the next press scans for and connects a device. On a normal treadmill connection, the loaded
 * program is handed to the sport manager and the video player opens.
 */
package com.xm.landavio.ui.training

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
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
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.adapter.WorkoutDetailVideoAdapter
import com.xm.landavio.base.FSScanConnectActivity
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.ext.FSWkIntroductionPopup
import com.xm.landavio.ext.FSWkVideoDetailPopup
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.training.FSWorkoutModel
import com.xm.landavio.model.video.FSWorkoutVideoModel
import com.xm.landavio.util.FSDataUtil
import com.xm.landavio.util.toVideoPlayerWithId
import java.util.Locale

class WorkoutDetailActivity: FSScanConnectActivity<FSWorkoutModel>(){
    /**
     * Replaced on each workout detail emission; connectedSuccess returns early while this is still
     * null, so the player cannot open before the detail has loaded.
     */
    var mSmartData: FSSmartProgramDetailData? = null
    lateinit var workoutModel: FSWorkoutVideoModel
    /**
     * fileUrls and fileNames are filled together by addMp4OrMp3File, so the same index refers to
     * the same file. fileUrls also blocks duplicate URLs, and only fileNames is cleared after a
     * download, so URLs already fetched stay blocked. Whether fileNames is empty decides what the
     * start button does.
     */
    var fileUrls : MutableList<String> = mutableListOf()
    var fileNames : MutableList<String> = mutableListOf()

    private val mIntroductionPop by lazy {  FSWkIntroductionPopup(this) }
    private val mVideoDetailPop by lazy { FSWkVideoDetailPopup(this) }
    private val mAdapter by lazy { WorkoutDetailVideoAdapter() }
    /**
     * Each icon's position is compared with the workout level, so list order matters: level 2
     * selects the first two icons.
     */
    val imageLevelIds by lazy { arrayListOf(R.id.iv_wk_level_0,R.id.iv_wk_level_1,R.id.iv_wk_level_2,R.id.iv_wk_level_3) }

    override fun bindLayoutID(): Int {
        return R.layout.activity_workout_detail
    }


    override fun onCreated(savedInstanceState: Bundle?, bundle: Bundle?) {
        // Must run before any observer fires, because addMp4OrMp3File calls
        // workoutModel.isFileExist and the property is lateinit.
        workoutModel = createVM(this, FSWorkoutVideoModel::class.java)

        setFullScreen()

        findViewById<RecyclerView>(R.id.rv_workout).layoutManager = GridLayoutManager(requireContext(),1)
        findViewById<RecyclerView>(R.id.rv_workout).adapter = mAdapter

        // The popup is opened only if it is not already showing; a repeated tap just swaps the
        // data it displays.
        mAdapter.setOnItemClickListener { _, _, position ->
            mVideoDetailPop.data = mAdapter.data[position]
            if (!mVideoDetailPop.isShow()){
                XPopup.Builder(requireContext()).isRequestFocus(false).dismissOnTouchOutside(false)
                    .asCustom(mVideoDetailPop).show()
            }
        }

        // addListener is annotated for API 23 (M), so it is only registered from that level up.
        if (VERSION.SDK_INT>= 23){
            addListener()
        }

        // Because a default is supplied, the block runs whenever a bundle exists, even with an
        // empty id. The workout detail is requested only after the voice broadcast list arrives.
        bundle?.getString("WorkoutDetailID","")?.let {
            viewModel.workoutVideoId = it
            viewModel.getVoiceBroadcastList()
        }

        bundle?.getString("WorkoutDetailImage","")?.let { workoutDetailImage ->
            if (workoutDetailImage.isNotEmpty()){
                findViewById<ImageView>(R.id.iv_workout_detail_bg).load(workoutDetailImage)
            }
        }

        // Each broadcast number is queued as an mp3, and the workout detail is requested once, at
        // the last index. An empty list runs no iteration, so no detail request starts from here.
        viewModel.voiceDownloadList?.observe(this) {
            mMusicManager.voiceNumberList = it
            it.forEachIndexed { index, nu->
                addMp4OrMp3File(nu,"mp3")
                if (index == it.size - 1){
                    viewModel.workoutVideoId?.let { id->
                        viewModel.getWorkoutDetail(id)
                    }
                }
            }
        }


        // Each emitted value is the index of the guide audio just fetched, and the next index is
        // requested. With 3 ids: 0 requests 1, 1 requests 2, and 2 satisfies 2 + 1 == 3, so the
        // collected voices are attached to sections. A value of -100 stops the chain.
        viewModel.voiceGuideSuccessLiveData?.observe(this) {
            if (it == -100){
                return@observe
            }
            viewModel.voiceGuideIds?.let { list->
                if (it + 1 < list.size) {
                    viewModel.getGuideAudio("${list[it + 1]}", "2", it + 1)
                }
                if (it + 1 == list.size) {
                    viewModel.workoutLiveDetailData?.value?.section_json?.forEach { sectionData ->
                        sectionData?.apply {
                            // Voices are matched to a section by comparing section_id with the
                            // section id rendered as a string.
                            multiVoice = viewModel.voiceGuideList.filter { voice-> voice.section_id == "${sectionData.id}"}.toMutableList()
                            parseVoice()
                        }
                    }


                    // Loading is hidden and guide audio is queued only when at least one distinct
                    // voice was collected.
                    val distinctList = viewModel.voiceGuideList.distinct()
                    if (distinctList.isNotEmpty()){
                        hideLoading()
                        distinctList.forEach { audio->
                            audio.audio_path?.let { path-> addMp4OrMp3File(path,"mp3") }
                        }
                    }

                }
            }
        }


        // A non-empty section id list starts the guide audio chain at index 0 with the first id,
        // passing type "2".
        viewModel.workoutLiveDetailData?.observe(this) {
            val titleList = it.allSectionId
            if (!titleList.isNullOrEmpty()){
                viewModel.voiceGuideIds = titleList
                viewModel.getGuideAudio(titleList.first().toString(),"2",0)
            }

            mSmartData = it
            mAdapter.device_type = it.device_type
            mIntroductionPop.data = it
            topItemClick(it.title)
            val levelNum = it.level
            // With level 3, icons at indices 0–2 get the selected image. Icons at or above the
            // level keep their layout image, and any level of 4 or more selects all four.
            imageLevelIds.forEach {imageId ->
                if (imageLevelIds.indexOf(imageId) < levelNum) {
                    findViewById<ImageView>(imageId).setImageResource(R.mipmap.icon_level_selected)
                }
            }

            // The adapter's list is replaced with the non-null sections only.
            it.section_json?.let { sectionList ->
                mAdapter.setList(sectionList.filterNotNull())
                mAdapter.notifyDataSetChanged()
            }

            it.training_advince?.run {
                if (this.isNotEmpty()){
                    mIntroductionPop.advices = this
                }
            }


            it.is_intended?.run {
                if (this.isNotEmpty()){
                    mIntroductionPop.intends = this
                }
            }


            it.not_intended?.run {
                if (this.isNotEmpty()){
                    mIntroductionPop.noIntends = this
                }
            }


            // Locale.ROOT keeps the uppercasing the same whatever the device language.
            it.title.run {
                if (isNotEmpty()){
                    findViewById<TextView>(R.id.tv_workout_title).text = uppercase(Locale.ROOT)
                }
            }



            // An empty introduction hides the whole introduction block; a null one leaves the
            // layout unchanged.
            it.introduction?.run {
                if (isNotEmpty()){
                    findViewById<TextView>(R.id.tv_introduction)?.text = this
                }else{
                    findViewById<ConstraintLayout>(R.id.cl_introduction).visibility = View.GONE
                }
            }


            it.training_img?.run {
                if (isNotEmpty()){
                    findViewById<ImageView>(R.id.iv_training_img).load(this)
                }

                // The image container is hidden when the string is empty and shown otherwise.
                findViewById<ConstraintLayout>(R.id.cl_introduction_image).setGone(this.isNullOrEmpty())
            }

            findViewById<TextView>(R.id.tv_section_count).text = it.sectionNumStr

            it.time?.run {
                findViewById<TextView>(R.id.tv_mode_time).text = toString()
            }

            // Each section's video and audio URLs are offered to the queue; addMp4OrMp3File
            // rejects any whose extension does not match the type given.
            it.section_json?.forEach { section->
                section?.apply {
                    action_video?.let { video ->
                        addMp4OrMp3File(video, "mp4")
                    }

                    action_audio?.let { audio ->
                        addMp4OrMp3File(audio,"mp3")
                    }

                    audio_path?.let { path ->
                        addMp4OrMp3File(path,"mp3")
                    }

                }
            }


            // With nothing left to download, the button shows the start label; otherwise it keeps
            // its layout text.
            if (fileNames.isEmpty()) {
                findViewById<Button>(R.id.btn_work_start)?.run {
                    text = getString(R.string.k_start)
                }
            }
        }


        findViewById<ConstraintLayout>(R.id.cl_introduction)?.run {
            click {
                if (!mIntroductionPop.isShow()){
                    XPopup.Builder(requireContext()).isRequestFocus(false).dismissOnTouchOutside(false)
                        .asCustom(mIntroductionPop).show()
                }
            }
        }

        observerScanData(viewModel)

        // If files are pending, both lists go to the downloader and a dialog opens whose title has
        // "#" replaced by the file count, for example 5. Otherwise scanning starts for the
        // adapter's device type, and nothing happens when that type is null.
        findViewById<Button>(R.id.btn_work_start)?.click {
            if (fileNames.isNotEmpty()){
                workoutModel.downLoadMp4Files(fileUrls,fileNames)
                val dialogTitle = getString(R.string.k_download_audio).replace("#","${fileNames.size}")
                asLoading(dialogTitle) {
                    mLoading = this
                    show()
                }
            }else{
                mAdapter.device_type?.let { deviceType ->
                    scanAndShowPop(viewModel, true, false, deviceType = deviceType)
                }
            }
        }

        // downLoadInt is compared with the queue size. When they match, the dialog closes, the
        // button switches to the start label and fileNames is emptied, so the next press scans
        // instead of downloading.
        workoutModel.downLoadInt?.observe(this) {
            if (it == fileNames.size){
                mLoading?.dismiss()
                findViewById<Button>(R.id.btn_work_start)?.run {
                    text = getString(R.string.k_start)
                }
                fileNames.clear()
            }
        }

        // Percent = progress / currentTotalProgress × 100; for example, 512 of 2048 gives 25.0.
        // "*" becomes total + 1 and "#" the percent passed through FSDataUtil.getFloat with 1. A
        // total of 0 skips the update, so there is no division by zero.
        workoutModel.currentProgress?.observe(this) {
            if (workoutModel.currentTotalProgress != 0){
                mLoading?.run {
                    val percent = (it.toFloat() / workoutModel.currentTotalProgress.toFloat()) * 100f
                    setTitle(getString(R.string.k_current_download).replace("*","${workoutModel.total + 1}")
                        .replace("#","${FSDataUtil.getFloat(percent,1)}"))
                }
            }
        }

    }

    /**
     * A URL is queued only if it is non-empty, ends with the requested type, is not already in
     * fileUrls, and ends in mp3 or mp4. The file name is the text after the last slash, so
     * "media/clip.mp4" gives "clip.mp4"; a URL with no slash is used whole. Files already on disk,
     * according to isFileExist, are skipped.
     */
    private fun addMp4OrMp3File(url:String , fileType: String){
        if (url.isNotEmpty() && url.endsWith(fileType)&& !fileUrls.contains(url) && (url.endsWith("mp3") ||url.endsWith("mp4")) ){
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            if (!workoutModel.isFileExist(fileName)){
                fileUrls.add(url)
                fileNames.add(fileName)
            }
        }
    }


    @RequiresApi(VERSION_CODES.M)
    fun addListener() {
        // The top bar fades in over the first 240px of scrolling
        findViewById<androidx.core.widget.NestedScrollView>(R.id.scroll_workout_view)?.setOnScrollChangeListener(View.OnScrollChangeListener {
                _, _, scrollY, _, _ ->
            if (scrollY == 0) {
                findViewById<TextView>(R.id.tv_top_title).setVisible(false)
                window.statusBarColor = Color.TRANSPARENT
                findViewById<LinearLayout>(R.id.ll_top).alpha = 0F
                findViewById<LinearLayout>(R.id.ll_go_back).alpha = 1F
                findViewById<LinearLayout>(R.id.ll_go_back).setBackgroundColor(Color.TRANSPARENT)
                window.decorView.systemUiVisibility = 0
            } else {
                // The back icon switches from the white variant to the regular one after 60 px of
                // scroll.
                if (scrollY > 60) {
                    findViewById<ImageView>(R.id.iv_go_back).setImageResource(R.mipmap.go_back)
                } else{
                    findViewById<ImageView>(R.id.iv_go_back).setImageResource(R.mipmap.back_white)
                }
                val endColor = Color.WHITE
                val argbEvaluator = ArgbEvaluator()

                // The status bar colour moves linearly from transparent to white, so 120 px gives
                // the midpoint. From 240 px on it stays solid white.
                val color = if (scrollY < 240){
                    argbEvaluator.evaluate(scrollY/240F, Color.TRANSPARENT, endColor) as Int
                }else{
                    endColor
                }

                // Beyond 10 px the back bar turns white and the light status bar flag is set with
                // the interpolated colour. From 1 to 10 px the status bar stays transparent.
                if (scrollY > 10){
                    findViewById<LinearLayout>(R.id.ll_go_back).setBackgroundColor(Color.WHITE)
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = color
                }else{
                    window.statusBarColor = Color.TRANSPARENT
                }

                // The same ratio drives the opacity of the header, back bar and title: 60 px gives
                // 0.25, and 240 px gives 1.
                val alpha = scrollY / 240F
                findViewById<LinearLayout>(R.id.ll_top).alpha = alpha
                findViewById<LinearLayout>(R.id.ll_go_back).alpha = alpha
                findViewById<TextView>(R.id.tv_top_title).setVisible(true)
                findViewById<TextView>(R.id.tv_top_title).alpha = alpha
            }
        })

    }

    /**
     * Runs before the layout is bound: a transparent status bar with dark mode, plus a translucent
     * navigation bar from KitKat on.
     */
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    override fun doContentViewed() {
        // This view is sized to the status bar height so the content below it starts under the
        // system bar.
        val statusBar = findViewById<View>(R.id.top_workout_set)
        statusBar?.run {
            layoutParams.height = statusBarHeight()
            visible()
        }
    }

    /**
     * Runs on every detail emission. It re-registers the back click and resets the header to its
     * unscrolled look, with the top bar present but fully transparent and the title hidden yet
     * already filled in.
     */
    private fun topItemClick(title: String){
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }

        window.decorView.systemUiVisibility = 0
        window.statusBarColor = Color.TRANSPARENT
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<LinearLayout>(R.id.ll_top)!!.setBackgroundColor(Color.WHITE)
        findViewById<LinearLayout>(R.id.ll_top)!!.alpha = 0.0f
        findViewById<ImageView>(R.id.iv_go_back).setImageResource(R.mipmap.back_white)
        findViewById<TextView>(R.id.tv_top_title).setVisible(false)
        findViewById<TextView>(R.id.tv_top_title).text = title
        findViewById<TextView>(R.id.tv_top_title).setTextColor(Color.BLACK)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }

     /**
      * The connected flag is set before the status checks, so later callbacks return at once. In
      * the normal state, a missing device type or missing detail returns without navigating, and
      * the flag stays set. The running and safety lock states ask the user and disconnect, with a
      * reason string, only if the user confirms.
      */
     override  fun connectedSuccess(status: FSDeviceStatus) {
        if (mBlueManager.connected) {return}
        mBlueManager.connected = true
        when (status) {
            FSDeviceStatus.TreadNORMAL -> {
                val type = mBlueManager.connBlueDevice?.type?:return
                (mSmartData ?: return).apply {
                    mode = FSProgramMode.FIXPROGRAM
                    mSportManager.modelType = FSSportModeType.Program
                    mSportManager.modeId = id.toString()
                    mSportManager.modelSubTitle = title
                    mSportManager.modelImage = image
                    requireActivity().toVideoPlayerWithId(this,type.toInt())
                }
            }
            FSDeviceStatus.TreadRUNNING -> {
                showDeviceIsRuningAndClose { a ->
                    if (a){
                        mBlueManager.connBlueDevice?.bleDevice?.let {mBlueManager.disconnect(it, "设备运行中断开")}
                    }
                }
            }
            FSDeviceStatus.TreadDisable -> {
                showSafetyLock { a ->
                    if (a){
                        mBlueManager.connBlueDevice?.bleDevice?.let {mBlueManager.disconnect(it, "安全锁脱落")}
                    }
                }
            }
            else -> {}
        }

    }

    override fun wearConnectSuccess() {

    }
}
