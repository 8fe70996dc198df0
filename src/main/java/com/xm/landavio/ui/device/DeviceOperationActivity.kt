/*
 * Runs a workout screen for a connected fitness device. It binds a voice-prompt service and a
 * music service, plays a smart program section by section, and turns cover-view clicks, lifecycle
 * events and EventBus messages into playback, device shutdown and result upload. startProgram
 * either draws a target-mode program once through initProgram or loads a fixed program's items and
 * shows section 0. goToNextSection then advances, playing video and voice before
 * setProgramWithIndex reloads the cover. Shared viewModel flags such as refreshData,
 * isPrepareTime, showReadyTimeAlready and ringPlayed decide when live data refreshes. Voice and
 * music calls are skipped until their services connect.
 */
package com.xm.landavio.ui.device

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androids.indira.habit.lifecycle.createVM
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.getScreenWidth
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreBoolean
import androids.indira.ktx.ext.getAudioManager
import androids.indira.ktx.ext.toast
import androids.indira.ktx.ext.visible
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.setGone

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.xm.blue.FSBlueManager
import com.xm.blue.FSDeviceManager
import com.xm.blue.constant.FSSportType
import com.xm.blue.data.FSBaseDeviceData
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.blue.data.FSRopeDeviceData
import com.xm.blue.data.FSTreadDeviceData
import com.xm.landavio.R
import com.xm.landavio.base.FSMapActivity
import com.xm.landavio.bean.EventMessage
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSMusicConstants
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.constant.FSSportSettingStyleType
import com.xm.landavio.dao.music.FSSmartMusic
import com.xm.landavio.data.device.FSSportGridIconData
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.program.FSSmartProgramItemData
import com.xm.landavio.data.video.FSVideoSimpleData
import com.xm.landavio.ext.FSProgramItemDetailPopup
import com.xm.landavio.ext.FSSportStyleSettingPopup
import com.xm.landavio.ext.FSWkVideoDetailLandPopup
import com.xm.landavio.inter.FSDeviceGridDataInterface
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.model.rank.FSSportModel
import com.xm.landavio.model.video.FSVideoPlayerModel
import com.xm.landavio.service.MusicService
import com.xm.landavio.service.VoiceService
import com.xm.landavio.util.getLengthUnit
import com.xm.landavio.util.FSFileUtil
import com.xm.landavio.util.toMain
import com.xm.landavio.util.toRecordResultWithRid
import com.xm.landavio.widget.sport.FSBaseCoverView
import com.xm.landavio.widget.sport.FSSportCoverView
import com.xm.landavio.widget.sport.FSSportPreGridDataView
import com.xm.landavio.widget.sport.FSSportProgramCoverView
import com.xm.landavio.widget.sport.FSSportTopSetting
import com.xm.landavio.widget.sport.FSSportWkTopSetting

import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * @Description 设备操作界面
 */
abstract class DeviceOperationActivity<VM : FSDeviceModel> : FSMapActivity<FSDeviceModel>() {

    /**
     * Being lateinit, any read before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var gridDao: FSDeviceGridDataInterface
    //蓝牙设备
    var bleDevice: BleDevice? = null

    val mCountDownTimer: Timer by lazy { Timer() }
    /**
     * One Timer carries the 4000 ms music start, the 1000 ms post-whistle section change and the
     * 3500 ms first voice prompt. Its tasks run on the timer thread, so each one posts its work
     * back with runOnUiThread. onDestroy cancels it, which drops any task still pending.
     */
    val delayTimer: Timer by lazy { Timer() }
    /**
     * Sections of the running fixed program. It stays empty until startProgram finds
     * smartProgramItems. setProgramWithIndex, goToNextSection and detailClick each check an index
     * against its size before reading.
     */
    var mProgramItems = emptyList<FSSmartProgramItemData>()

    /**
     * Per-section videos indexed by program index. goToNextSection plays entry i only when the
     * list holds more than i entries.
     */
    var mp4SimpleData: MutableList<FSVideoSimpleData> = mutableListOf()
    /**
     * Built on first use and then reused. The isShow checks before showing keep this single
     * instance from being shown twice.
     */
    private val mVideoDetailPop by lazy { FSWkVideoDetailLandPopup(this) }
    private val mProgramDetailPop by lazy { FSProgramItemDetailPopup(this) }

    /**
     * Voice-prompt binder, filled in by connection.onServiceConnected. While it is null, every
     * voice call made through it is skipped.
     */
    var binder: VoiceService.MusicBinder? = null
    var musicPosition = 0
    var speedIndex = 0

    /**
     * Created in onCreated. Its userRandomRanks list feeds the rank list on the sport cover view.
     */
    var fsSportModel: FSSportModel? = null

    /**
     * Built by startProgram from the program, langKey and viewModel.filePath. playVoiceControl,
     * playLastSession and refreshReadyTime do nothing while it is null, so no prompts play before
     * a program starts.
     */
    var mSmartMusic: FSSmartMusic? = null

    /**
     * Program being run. setProgramWithIndex rewrites its value, mode, progressTitle and
     * currentPreviousValue for each section. currentSection is the zero-based section pointer that
     * goToNextSection advances.
     */
    var mProgramDetailData: FSSmartProgramDetailData? = null

    val deviceManager: FSDeviceManager by lazy { FSDeviceManager.getInstance() }

    /**
     * Seconds of ready countdown left in the current section. refreshReadyTime lowers it by one
     * per call, and reaching zero starts the video and the voice prompts.
     */
    var mReadyTime = 0
    var tempReadyTime = 0

    abstract fun prepare321GoMp3(): String
    abstract fun rightSpeedTextMa3(): String

    /**
     * Called by onConfigurationChanged after the layout may have been reinflated. It passes true
     * for landscape, so subclasses can rebind their own views before setView runs.
     */
    abstract fun screenChanged(land: Boolean)

    //关闭设备
    abstract fun turnOff()

    /**
     * Called from the type 1 event, either after the user chooses to save or directly when the
     * stop was requested. observeDeviceData closes the screen once ridLiveData or uploadFailure
     * emits.
     */
    abstract fun uploadData()

    /**
     * Whichever device-data snapshots are non-null adjust the section target in
     * setProgramWithIndex. If more than one is set, each later check overwrites the values, and
     * the rope check runs last.
     */
    var mTreadDeviceData: FSTreadDeviceData? = null

    var mBicycleDeviceData: FSBicycleDeviceData? = null

    var mRopeDeviceData: FSRopeDeviceData? = null

    lateinit var playerModel: FSVideoPlayerModel


    /**
     * Passes a fixed reason string along with the device to FSBlueManager.
     */
    protected fun disconnect(device: BleDevice) {
        FSBlueManager.getInstance().disconnect(device, "正常断开")
    }


    /**
     * When true, a type 1 event skips the save dialog and only returns to the main screen.
     */
    var isSleep = false

    //设备是否已经停止
    var isDeviceStop = false


    /**
     * Background-music binder, filled in when MusicService connects. The connection also starts
     * mMusicManager.musicUrl at once.
     */
    var mMusicBinder: MusicService.MusicBinder? = null


    /**
     * Runs before the layout is bound. It sets a transparent status bar with dark icons, adds
     * translucent navigation on KitKat and later, then switches to full screen.
     */
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    /**
     * Sizes the top_sport strip to the status-bar height, so content sits below the transparent
     * status bar. The strip gets a fixed background color and is made visible.
     */
    override fun doContentViewed() {
        super.doContentViewed()
        findViewById<View>(R.id.top_sport)?.apply {
            layoutParams.height = statusBarHeight()
            visible()
            setBackgroundColor(Color.parseColor("#282A37"))
        }
    }

    /**
     * Order matters here. It stores the device type, hides the program cover, queues background
     * music, binds both services and loads ranks. Only then does it register the data and scan
     * observers and finally EventBus.
     */
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        mBlueManager.connBlueDevice?.deviceType?.let {
            // Saves the connected device's type value under the key chooseDeviceType. Nothing is
            // stored when no device is connected.
            it.value.storePutKey("chooseDeviceType")
        }
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setGone(true)
        // This tag is handed to FSSmartMusic when a program starts, so it must be set before
        // startProgram.
        langKey = mSportManager.languageTag
        // If MusicService has not connected within the 4000 ms, mMusicBinder is still null and
        // this call plays nothing. musicConnection starts the track on its own when it connects.
        delayTimer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { playBackgroundMusic() }
            }
        }, 4000L)
        findViewById<FSSportCoverView>(R.id.cover_view)?.hideBicycleAnimation()

        val voiceIntent = Intent(context, VoiceService::class.java)
        val musicIntent = Intent(context, MusicService::class.java)
        // BIND_AUTO_CREATE creates each service if needed. Binding is asynchronous, so binder and
        // mMusicBinder stay null until the connection objects below fire.
        bindService(voiceIntent, connection, Context.BIND_AUTO_CREATE)
        bindService(musicIntent, musicConnection, Context.BIND_AUTO_CREATE)

        fsSportModel = createVM(FSSportModel::class.java)
        // Ranks are requested for the chosen device, passed as the string form of
        // getChooseDevice().value.
        fsSportModel?.getUserRandomRan(viewModel.getChooseDevice().value.toString())
        // Each rank gets a 1-based position, e.g. three ranks get 1, 2, 3.
        fsSportModel?.userRandomRanks?.observe(this) { ranks ->
            for (rank in ranks) {
                //设置下标
                rank.index = ranks.indexOf(rank) + 1
            }
            findViewById<FSSportCoverView>(R.id.cover_view)?.setRankList(ranks)
        }
        // Closes this screen once a record id or an upload failure arrives.
        observeDeviceData()
        observerScanData(viewModel)
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.updateBlueIcon()
        // Lets onReceiveMsg receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    /**
     * Entry point for a smart program. It installs the last-section callbacks on the program cover
     * and resolves local audio paths, then picks a mode. A program without sections, or with any
     * mode other than FIXPROGRAM, goes to target mode and is drawn once by initProgram. A
     * FIXPROGRAM with sections loads its items, shows section 0 and queues the first voice prompt.
     */
    protected fun startProgram(programData: FSSmartProgramDetailData) {
        mSmartMusic = FSSmartMusic(programData, langKey, viewModel.filePath)
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.lastEventListener = object : FSSportProgramCoverView.LastSectionEventListener {
            // Plays the given URL on the voice binder. Nothing happens while the voice service is
            // unbound.
            override fun playMusic(url: String) {
                when {
                    binder != null -> {
                        binder?.start(url)
                    }
                }

            }

            // Runs only while viewModel.ringPlayed is false, and goToNextSection sets it back to
            // false for the next section. The section jump waits 1000 ms after the whistle and is
            // posted to the UI thread.
            override fun finishedSession() {
                if (!viewModel.ringPlayed) {
                    viewModel.whistleRing(requireContext())
                    delayTimer.schedule(1000L) {
                        runOnUiThread { goToNextSection() }
                    }
                }
            }


            // Each distance, calorie or time milestone plays one fixed prompt constant through
            // playLastSession, so nothing plays when voice is off.
            override fun stickToLast20Meters() {
                playLastSession(FSMusicConstants.keepGoOn)
            }

            override fun last50Meters() {
                playLastSession(FSMusicConstants.last50MetersMp3)
            }

            override fun last5Calories() {
                playLastSession(FSMusicConstants.last5CalorieMp3)
            }

            override fun lastOneMinute() {
                playLastSession(FSMusicConstants.lastOneMinuteMp3)
            }


        }

        mProgramDetailData = programData

        // Sets each multiVoice entry's local_path from its audio_path. Null sections and sections
        // without multiVoice are skipped by continue.
        programData.section_json?.let { sections ->
            for (i in sections) {
                val multiVoice = i?.multiVoice ?: continue
                for (m in multiVoice) {
                    m.local_path = FSFileUtil.getPathWithUrl(m.audio_path)
                }
            }
        }
        viewModel.isShowLessDialog = false


        // Example: a FIXPROGRAM with an empty section_json takes this branch, and so does a
        // program of any other mode that has sections. Target mode turns refresh on at once and
        // clears prepare time.
        if (programData.section_json.isNullOrEmpty() || programData.mode != FSProgramMode.FIXPROGRAM) {
            viewModel.isTargetMode = true
            viewModel.refreshData = true
            viewModel.isPrepareTime = false
            findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                isFixProgram = false
            }
            initProgram(programData)
        } else {
            // Every non-FIXPROGRAM mode already took the first branch, so this check holds
            // whenever the else branch runs.
            if (programData.mode == FSProgramMode.FIXPROGRAM) {
                viewModel.isTargetMode = false
                viewModel.isFixProgram = true
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                    isFixProgram = true
                }
                // If smartProgramItems is null, mProgramItems keeps its old value and no section
                // is drawn. The voice prompt below is still scheduled.
                programData.smartProgramItems?.let {
                    mProgramItems = it
                    setProgramWithIndex(0)
                }
                // The prompt for section 0 plays 3500 ms later on the UI thread.
                delayTimer.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread { playVoiceControl(0) }
                    }
                }, 3500L)
            }
        }
    }

    /**
     * Installs the program cover's listeners. These cover its top bar (Bluetooth, heart, settings)
     * and its data, stop, next-section, ready-skip, pause and action buttons. It also reinstalls
     * the workout top-bar listeners through setWkClickListener.
     */
    fun setProgramCoverViewClick() {

        setWkClickListener()

        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.topSettingView?.clickListener = object : FSSportTopSetting.FSTopSettingClickListener {
            // isHeart selects which device to look for. A heart click scans only when no wear
            // device is connected, and any other click scans only when no main device is
            // connected.
            override fun blueIconClick(isHeart: Boolean) {

                // 如果没有连接蓝牙，先扫描连接蓝牙
                if (mBlueManager?.connBlueDevice == null && !isHeart) {
                    scanAndShowPop(
                        viewModel,
                        wear = isHeart
                    )
                }
                if (mBlueManager?.connWearDevice == null && isHeart) {
                    scanAndShowPop(
                        viewModel,
                        wear = isHeart
                    )
                }

            }

            override fun settingClick() {
                // The bottom sheet is offset by screen height minus 350 dp. Example: 2000 px
                // height at density 3 gives 2000 minus 1050, an offset of 950 px.
                val offsetY = XPopupUtils.getScreenHeight(requireContext()) -
                        XPopupUtils.dp2px(requireContext(), 350f)
                settingViewClick(PopupAnimation.TranslateAlphaFromBottom, true, offsetY)
            }


            override fun phoneClick() {

            }
        }


        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.clickListener = object : FSBaseCoverView.FSCoverViewClickListener {


            // Type -1 closes the right data plate. Any other type hides the plate, records the
            // type as the slot being previewed and opens the preview grid with the cover's target
            // index selected.
            override fun dataItemClick(type: Int) {
                if (type != -1) {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                        hideRightDataPlate()
                    }
                    findViewById<FSSportPreGridDataView>(R.id.pre_grid_data)?.let { preGridData ->
                        findViewById<FSSportProgramCoverView>(R.id.program_cover_view).currentPreviewDataItemIndex = type
                        preGridData.setIndexSelect(findViewById<FSSportProgramCoverView>(R.id.program_cover_view).getTargetIndex())
                        preGridData.setVisible(true)
                    }
                } else {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                        showRightDataPlate = false
                    }
                }


            }


            override fun controlPaneBackgroundClick() {}

            // turnOff runs once in every branch. With a connected device it runs after
            // isSendTurnOff is set.
            override fun stopClick() {
                // Without a device, or when BleManager reports bleDevice disconnected, the screen
                // also goes straight to the main screen. With a live link it stays open, and
                // isSendTurnOff makes a later type 1 event upload without the accident dialog.
                when (mBlueManager.connBlueDevice) {
                    null -> {
                        turnOff()
                        toMain()
                    }
                    else -> {
                        if (BleManager.getInstance()
                                .isConnected(bleDevice)
                        ) {
                            //存储跑步信息

                            viewModel.isSendTurnOff = true
                            turnOff()
                        } else {
                            turnOff()
                            toMain()
                        }

                    }
                }
            }

            // A currentSectionIndex equal to the item count means the last section, where
            // confirming turns the device off. Otherwise confirming skips ahead. Example: with 4
            // items, index 4 shows the last-section dialog and index 2 shows the skip dialog.
            override fun nextSection() {
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.let { coverView ->
                    if (coverView.currentSectionIndex == mProgramItems.size) {
                        showLastSectionDialog { confirm ->
                            if (confirm) {
                                turnOff()
                            }
                        }
                    } else {
                        showSkipProgramDialog { confirm ->
                            if (confirm) {
                                goToNextSection()
                            }
                        }
                    }
                }
            }

            // Zeroing the countdown first makes refreshReadyTime run its zero branch on this call,
            // which starts the video and voice and marks the ready time as shown.
            override fun readyTimeSkip() {
                mReadyTime = 0
                viewModel.refreshData = true
                viewModel.showReadyTimeAlready = true
                refreshReadyTime()
            }


            // For rope and abdominal-wheel devices, refreshData follows isPause. Video is
            // controlled only outside fixed programs: isPause true starts the player, and false
            // pauses it if it is playing.
            override fun keepClick(isPause: Boolean) {
                when (FSBlueManager.getInstance()
                    .connBlueDevice?.deviceType) {
                    FSSportType.ROPE, FSSportType.AbdominalWheel -> {
                        viewModel.refreshData = isPause
                    }
                    else -> {}
                }

                if (!viewModel.isFixProgram) {
                    if (isPause) {
                        findViewById<VideoView>(R.id.player)?.start()
                    } else {
                        if (findViewById<VideoView>(R.id.player)?.isPlaying == true) {
                            findViewById<VideoView>(R.id.player).pause()

                        }
                    }
                }
            }

            override fun actionClick() {
                // Returns early when the cover view is missing, when it has no items, when
                // programIndex is past the end, or when the item has no action_video.
                val coverView = findViewById<FSSportProgramCoverView>(R.id.program_cover_view) ?: return
                val programItems = coverView.programItems
                if (programItems.isNullOrEmpty()) return
                val programIndex = coverView.programIndex
                if (programItems.size > programIndex) {
                    if (!programItems[programIndex].action_video.isNullOrEmpty()) {
                        XPopup.Builder(requireContext()).isRequestFocus(false)
                            .popupAnimation(
                                PopupAnimation.TranslateFromBottom
                            )
                            .apply {
                                mProgramDetailPop.apply {
                                    item = programItems[programIndex]
                                    videoUrl = programItems[programIndex].action_video
                                    // If the popup is already visible, show is skipped and a
                                    // repeat tap only updates item and videoUrl.
                                    if (!isShow)
                                        asCustom(this@DeviceOperationActivity.mProgramDetailPop).show()
                                }
                            }

                    }
                }


            }
        }

    }


    private fun playBackgroundMusic() {
        // Does nothing until MusicService has connected.
        mMusicBinder?.play()
    }


    /**
     * Default language key, used until onCreated replaces it with mSportManager.languageTag.
     */
    var langKey = "cn"

    /**
     * Reset to false on every configuration change.
     */
    var guideMusicPlayStart = false

    /**
     * Loads section index into mProgramDetailData and redraws the cover. It does nothing without a
     * program or when index is at or past the end of mProgramItems. backgroundToBefore makes the
     * bicycle path reuse the previous value saved in viewModel instead of reading it from the
     * device data.
     */
    protected fun setProgramWithIndex(index: Int, backgroundToBefore: Boolean = false) {

        if (mProgramDetailData == null) return
        if (index < mProgramItems.size) {

            //取ready时间
            val item = mProgramItems[index]
            if (item != null) {
                // A countdown starts only if the item has a ready time and none has been shown for
                // this section, and data refresh stays off until it ends. goToNextSection clears
                // showReadyTimeAlready, so each section gets its own countdown.
                if (item.ready_time > 0 && !viewModel.showReadyTimeAlready) {
                    mReadyTime = item.ready_time
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                        programItems = mProgramItems
                        showReadyTime(item)
                    }
                    viewModel.refreshData = false
                }
                viewModel.currentProgramItem = item
                mProgramDetailData!!.progressTitle = viewModel.getProgressTitle(item)
                // These are defaults before the device-specific overrides below. The value is
                // truncated to an int, so 12.7 becomes 12.
                mProgramDetailData!!.value = item.value.toFloat().toInt()
                item.mode?.let {
                    mProgramDetailData!!.mode = it
                }

                if (mBicycleDeviceData != null) {
                    // isMile is true only when the bicycle reports non-mile units while
                    // getLengthUnit returns R.string.mile, which makes getRealValue convert. A
                    // device already in miles gives false.
                    val isMile = if (!mBicycleDeviceData!!.isMile
                        && "".getLengthUnit() == R.string.mile
                    ) {
                        true
                    } else {
                        false
                    }
                    mProgramDetailData!!.value = item.getRealValue(isMile)
                    // The normal path reads the device's current reading for the section mode and
                    // saves it in viewModel. With backgroundToBefore set, that saved value is
                    // restored instead.
                    if (!backgroundToBefore) {
                        mProgramDetailData!!.currentPreviousValue =
                            item.getDeviceModeValue(mBicycleDeviceData as FSBaseDeviceData)
                        viewModel.currentPreviousValue = mProgramDetailData!!.currentPreviousValue
                    } else {
                        mProgramDetailData!!.currentPreviousValue = viewModel.currentPreviousValue
                    }
                    mProgramDetailData!!.progressTitle = viewModel.getProgressTitle(item, isMile)
                }
                // The treadmill has no restore path, so its previous value is always read from the
                // current device data.
                if (mTreadDeviceData != null) {
                    val isMile = !mTreadDeviceData!!.isMile && "".getLengthUnit() == R.string.mile
                    mProgramDetailData!!.value = item.getRealValue(isMile)
                    mProgramDetailData!!.currentPreviousValue =
                        item.getDeviceModeValue(mTreadDeviceData as FSBaseDeviceData)
                    mProgramDetailData!!.progressTitle = viewModel.getProgressTitle(item, isMile)
                }

                // Rope values are never unit-converted, because false is passed for isMile.
                if (mRopeDeviceData != null) {
                    mProgramDetailData!!.value = item.getRealValue(false)
                    mProgramDetailData!!.currentPreviousValue =
                        item.getDeviceModeValue(mRopeDeviceData as FSBaseDeviceData)
                    mProgramDetailData!!.progressTitle = viewModel.getProgressTitle(item, false)
                }
            }


            if (index < mProgramItems.size) {
                // Redraws the program cover with the values just set for this section.
                initProgram(mProgramDetailData!!)
            }
        }
    }

    /**
     * Pushes program state into the program cover. Sport type comes from the connected device, or
     * from the chosen device when none is connected. Then it sets items and program, the section
     * number, the title, and a progress bar with maximum value and progress 0.
     */
    private fun initProgram(programData: FSSmartProgramDetailData) {

        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
            when (mBlueManager.connBlueDevice) {
                null -> sportType = this@DeviceOperationActivity.viewModel.getChooseDevice()
                else -> mBlueManager.connBlueDevice?.deviceType?.let { sportType = it }
            }


            showSettingButton()
            hideRotateButton()
            programItems = mProgramItems
            smartProgram = programData
            // currentSection is zero-based and is passed plus one, so section 0 is passed as 1.
            setCurrentSection(programData.currentSection + 1)
            setArcProgressTitle(programData.progressTitle)
            setMaxProgress(programData.value)
            setProgress(0)

        }

    }


    override fun bindLayoutID(): Int {


        // onConfigurationChanged also uses this to reinflate the layout.
        return R.layout.activity_device_operation
    }


    /**
     * Plays the first voice list of a section. A first-session tag in that list sets refreshData
     * from startRefresh, and startRefresh false turns prepare time on. With voice on, the list
     * plays on the voice binder. With voice off and exactly one list, refresh turns on and prepare
     * time turns off at once.
     */
    fun playVoiceControl(section: Int) {


        mSmartMusic?.run {
            this.isCourseMode = viewModel.isCourseMode
        }

        mMusicManager?.run {
            val isTurnOn = this.voiceIsTurnOn()

            //每个section从零开始
            binder?.voiceIndex = 0


            // Records whether voice is on as this section starts. onResume and the Recovery event
            // resume the voice binder only while this is true.
            mMusicManager.voicePlaying = this.voiceIsTurnOn()
            when {
                mSmartMusic != null -> {
                    val list = mSmartMusic?.getCurrentMusicList(section)

                    // Because run is inline, this return leaves playVoiceControl itself, not just
                    // the block.
                    if (list.isNullOrEmpty()) return

                    val mp3url = list.first()
                    if (mp3url == null) {
                        return
                    } else {

                        mp3url.find { it.tag == FSMusicConstants.firstSessionTag }?.apply {
                            viewModel.refreshData = this.startRefresh
                            if (!this.startRefresh)
                                viewModel.isPrepareTime = true
                        }


                        when {
                            isTurnOn -> {
                                binder?.apply {
                                    playVoice(mp3url)
                                }

                            }
                            else -> {
                                if (list.size == 1) {
                                    viewModel.refreshData = true
                                    viewModel.isPrepareTime = false
                                }

                            }
                        }
                    }
                }
            }


        }


    }


    /**
     * A record id opens the result screen for that id and closes this screen. An upload failure
     * shows a toast, opens the result screen with an empty id and also closes.
     */
    private fun observeDeviceData() {

        viewModel.ridLiveData.observe(this) {
            toRecordResultWithRid(it)
            finish()
        }


        viewModel.uploadFailure.observe(this) {
            toast(getString(R.string.save_failed))
            toRecordResultWithRid("")
            finish()
        }

    }


    /**
     * Plays the result of getLastSession for url on the voice binder. This happens only when voice
     * is on, a program's FSSmartMusic exists and the voice service is bound.
     */
    fun playLastSession(url: String) {

        mMusicManager?.run {
            val isTurnOn = this.voiceIsTurnOn()

            //每个section从零开始
            binder?.voiceIndex = 0

            when {
                mSmartMusic != null -> {
                    val list = mSmartMusic?.getLastSession(url)
                    when {
                        isTurnOn -> {
                            binder?.apply {
                                list?.let { playVoice(it) }
                            }

                        }
                    }
                }
            }


        }


    }

    private fun playLastSessions(url: List<String>) {
        mMusicManager?.run {
            val isTurnOn = this.voiceIsTurnOn()
            if (isTurnOn) {
                //每个section从零开始
                binder?.voiceIndex = 0
                when {
                    mSmartMusic != null -> {
                        val list = mSmartMusic?.getLastSessions(url)
                        list?.let { sessions -> binder?.playVoice(sessions) }
                    }
                }
            }
        }

    }

    /**
     * Advances only while a next section exists. Example: with 3 items, currentSection 1 moves to
     * 2, and at 2 nothing happens. It resets the ready and whistle flags, syncs programIndex on
     * the cover and in viewModel, and plays that section's video and voice before
     * setProgramWithIndex loads its data. Without the cover view, only the data is loaded.
     */
    fun goToNextSection() {
        viewModel.showReadyTimeAlready = false
        mProgramDetailData?.let {
            if (it.currentSection + 1 < mProgramItems.size) {
                it.currentSection += 1
                viewModel.ringPlayed = false
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.let { coverView ->
                    coverView.programIndex = it.currentSection
                    viewModel.programIndex = it.currentSection

                    if (mp4SimpleData.size > coverView.programIndex) {
                        mp4SimpleData[coverView.programIndex].playVideo()
                    }

                    playVoiceControl(coverView.programIndex)
                }
                setProgramWithIndex(it.currentSection)
            }
        }
    }

    /**
     * Each call lowers mReadyTime by one while it is positive. Example: starting at 3, calls show
     * 2, 1 and 0, and the third call also runs the zero branch. That branch marks the ready time
     * shown, resets the voice index, starts the video and plays the section's last voice list. In
     * FIXTIME mode every call adds one to currentPreviousValue.
     */
    fun refreshReadyTime() {
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.let { coverView ->
            if (mReadyTime > 0) {
                mReadyTime -= 1
                coverView.showReadyCount(mReadyTime)
            }


            val isTurnOn = mMusicManager.voiceIsTurnOn()


            //语音播报在准备时间结束后播放
            if (mReadyTime == 0) {
                viewModel.showReadyTimeAlready = true
                //每个section从零开始
                binder?.voiceIndex = 0

                findViewById<VideoView>(R.id.player)?.start()

                when {
                    mSmartMusic != null -> {
                        val list = mSmartMusic?.getCurrentMusicList(viewModel.programIndex)
                        if (!list.isNullOrEmpty()) {
                            // This uses the last list, whereas playVoiceControl uses the first.
                            val mp3list = list.last()
                            if (mp3list != null) {
                                val url =
                                    mp3list.find { it.tag == FSMusicConstants.firstSessionTag }
                                if (url != null) {
                                    // With voice on, the first-session tag decides refresh as in
                                    // playVoiceControl. With voice off, refresh starts at once,
                                    // and prepare time is cleared when the tag does not start
                                    // refresh.
                                    if (isTurnOn) {
                                        viewModel.refreshData = url.startRefresh
                                        if (!url.startRefresh)
                                            viewModel.isPrepareTime = true
                                    } else {
                                        viewModel.refreshData = true
                                        if (!url.startRefresh) {
                                            viewModel.isPrepareTime = false
                                        }

                                    }

                                }

                                when {
                                    isTurnOn -> {
                                        // With two lists, the last one is voiced. With one list,
                                        // only background music resumes. Other sizes play nothing
                                        // here.
                                        if (list.size == 2) {
                                            binder?.apply {
                                                playVoice(mp3list)
                                            }
                                        } else if (list.size == 1) {

                                            mMusicBinder?.play()
                                        }


                                    }
                                }


                            }
                        }
                    }

                }
            }

            mProgramDetailData?.let {
                if (it.mode == FSProgramMode.FIXTIME) {
                    it.currentPreviousValue += 1
                }
            }
        }
    }


    /**
     * Time of the back press that last showed the exit toast. A second back press within 2000 ms
     * of it leaves the screen.
     */
    private var exitTime: Long = 0


    /*目标文字*/
    private fun speedText(level: Int, mode: FSProgramMode): String {
        // FIXTIME uses integer division by 60, so 150 gives "2" and 59 gives "0". Other modes
        // return the level as is.
        when (mode) {
            FSProgramMode.FIXTIME -> {
                return (level / 60).toString()

            }
            else -> return level.toString()
        }
    }

    override fun onPause() {
        super.onPause()
        // voicePlaying is left unchanged here, so onResume can restart a prompt that this pause
        // interrupted.
        pageVisible = false
        findViewById<VideoView>(R.id.player)?.apply {
            pause()
        }
        // overViewIsShow true marks the screen as covered; onResume and the Recovery event set it
        // back to false.
        mMusicManager.overViewIsShow = true

        mMusicBinder?.pause()
        binder?.pause()

        if ("MusicIsPlay".toStoreBoolean()) {
            mMusicBinder?.pause()
        }

        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.pauseVideo()

    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Resumes video, music when music is turned on, and voice only when a prompt was playing and
     * voice is still on. setView then reattaches view listeners and visibility, and full screen is
     * reapplied.
     */
    override fun onResume() {
        super.onResume()
        pageVisible = true
        mMusicManager.overViewIsShow = false
        findViewById<VideoView>(R.id.player)?.apply {
            resume()
        }
        mMusicManager?.run {
            if (musicIsTurnOn()) {
                mMusicBinder?.play()
            }

            if (voicePlaying && voiceIsTurnOn()) {
                binder?.apply {
                    play()
                }
            }
        }
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.resumeVideo()
        setView()
        setFullScreen()
    }

    /**
     * Releases the player, pauses voice, unbinds both services and clears program and panel state
     * in viewModel. It also destroys the cover video, unregisters EventBus and cancels delayTimer,
     * so no queued music or section change runs afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoView>(R.id.player)?.let {
            if (it.isPlaying) {
                it.pause()
            }
            findViewById<VideoView>(R.id.player).release()
        }
        binder?.pause()
        unbindService(connection)
        unbindService(musicConnection)
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.programItems = null
        viewModel.currentProgramItem = null
        viewModel.preGridDataViewShow = false
        viewModel.preGridDataLandViewShow = false
        viewModel.controlPaneShow = true
        viewModel.controlPaneLandShow = true
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.destroyVideo()
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.onDestroy()
        EventBus.getDefault().unregister(this)
        delayTimer.cancel()
        viewModel.onDestroy()
    }

    /**
     * Records the new orientation in viewModel. It reinflates the layout unless the sport mode is
     * MapModel, lets the subclass rebind through screenChanged, then reapplies listeners with
     * setView and full screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        guideMusicPlayStart = false
        if (newConfig.orientation != ORIENTATION_LANDSCAPE) {//竖屏
            viewModel.orientationLand = false
            if (mSportManager.modelType != FSSportModeType.MapModel) {
                // Reinflating replaces every view, so listeners set earlier are lost until setView
                // runs below.
                setContentView(bindLayoutID())
            }

            screenChanged(false)
        } else {//横屏
            viewModel.orientationLand = true
            // AutoSize gets its screenWidth from element 1 and its screenHeight from element 0 of
            // getScreenSize.
            val screenSize = ScreenUtils.getScreenSize(this)
            AutoSizeConfig.getInstance().screenWidth = screenSize[1]
            AutoSizeConfig.getInstance().screenHeight = screenSize[0]
            if (mSportManager.modelType != FSSportModeType.MapModel) {
                setContentView(bindLayoutID())
            }

            screenChanged(true)

        }
        setView()
        setFullScreen()
    }


    /**
     * Wires the workout top bar. Bluetooth and heart go to blueIconClickEvent with isHeart false
     * or true, settings open the side popup, and detail shows the current section's video detail.
     */
    fun setWkClickListener() {
        findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.topWKSettingView?.wkClickListener = object : FSSportWkTopSetting.FSSportWkTopClickListener {
            override fun blueClick() {
                blueIconClickEvent(false)
            }

            override fun heartClick() {
                blueIconClickEvent(true)
            }

            override fun settingClick() {
                settingClickEvent()
            }

            override fun detailClick() {
                val index =
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view).programIndex

                if (mProgramItems.size > index) {
                    mVideoDetailPop.data = mProgramItems[index]
                    if (!this@DeviceOperationActivity.mVideoDetailPop.isShow) {
                        // The popup's x offset is screen width minus 400 dp, and outside touches
                        // do not dismiss it.
                        XPopup.Builder(requireContext()).isRequestFocus(false)
                            .dismissOnTouchOutside(false)
                            .offsetX(
                                getScreenWidth(requireContext()) - requireContext().dp2px(
                                    400f
                                )
                            )
                            .asCustom(this@DeviceOperationActivity.mVideoDetailPop).show()
                    }
                }
            }
        }
    }

    /**
     * 设置当前界面属性
     */
    private fun setView() {

        // Reapplies per-layout state and is called from onResume and after every configuration
        // change, so it must be safe to repeat. It shows the preview grid according to the
        // orientation flag, renumbers ranks, and installs the grid, sport cover and top-bar
        // listeners.
        setWkClickListener()

        findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
            setKeepScreenOn(true)
        }
        // Each orientation keeps its own grid-visible flag, so rotating restores what was open in
        // that orientation.
        if (viewModel.orientationLand) {
            findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).setVisible(viewModel.preGridDataLandViewShow)
        } else {
            findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).setVisible(viewModel.preGridDataViewShow)
        }

        // Uses the same numbering as onCreated on the current list. indexOf finds the first equal
        // element, so ranks that compare equal get the same position.
        fsSportModel?.userRandomRanks?.value?.let { ranks ->
            for (rank in ranks) {
                //设置下标
                rank.index = ranks.indexOf(rank) + 1
            }
            findViewById<FSSportCoverView>(R.id.cover_view)?.setRankList(ranks)
        }

        findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).clickListener = object : FSSportPreGridDataView.FSDataPreViewClickListener {
            // Closing the grid restores the right data arrow if the plate was open and clears the
            // grid flag for the current orientation.
            override fun backgroundClick() {
                if (findViewById<FSSportProgramCoverView>(R.id.program_cover_view).showRightDataPlate) {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                        showRightDataArrow()
                    }
                }
                findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).setVisible(false)
                if (viewModel.orientationLand) {
                    viewModel.preGridDataLandViewShow = false
                } else {
                    viewModel.preGridDataViewShow = false
                }
            }

            override fun itemClick(item: FSSportGridIconData, index: Int) {
                if (findViewById<FSSportProgramCoverView>(R.id.program_cover_view).showRightDataPlate) {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                        showRightDataArrow()
                    }
                }

                // Stores the chosen grid index under the sport cover's preview slot. Example: slot
                // 2 and grid index 5 store 2 to 5. Both covers then show the item, and the grid
                // closes.
                val targetIndex = findViewById<FSSportCoverView>(R.id.cover_view).currentPreviewDataItemIndex
                (viewModel.preDataIndexMap as MutableMap<Int, Int>).put(targetIndex, index)
                findViewById<FSSportCoverView>(R.id.cover_view).apply {
                    setItem(item)
                }
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                    setItem(item)
                }
                findViewById<FSSportPreGridDataView>(R.id.pre_grid_data)?.run {
                    setVisible(false)
                }

                findViewById<FSSportPreGridDataView>(R.id.pre_grid_data).run {
                    setVisible(false)
                }


            }

        }

        findViewById<FSSportCoverView>(R.id.cover_view).setScreenOrientation(viewModel.orientationLand)
        findViewById<FSSportCoverView>(R.id.cover_view).clickListener = object : FSBaseCoverView.FSCoverViewClickListener {
            override fun dataItemClick(type: Int) {
                if (type != -1) {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.hideRightDataPlate()
                    findViewById<FSSportPreGridDataView>(R.id.pre_grid_data)?.let { preGridData ->
                        findViewById<FSSportCoverView>(R.id.cover_view).currentPreviewDataItemIndex = type
                        preGridData.setIndexSelect(findViewById<FSSportCoverView>(R.id.cover_view).getTargetIndex())
                        preGridData.setVisible(true)
                    }
                } else {
                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.showRightDataPlate = false
                }


            }

            override fun keepClick(isPause: Boolean) {

            }

            // Hides the control pane by clearing the flag for the current orientation only.
            override fun controlPaneBackgroundClick() {
                if (viewModel.orientationLand) {
                    viewModel.controlPaneLandShow = false
                } else {
                    viewModel.controlPaneShow = false
                }
            }

            // Stops voice first. With no device it goes to the main screen. With a device it marks
            // isSendTurnOff and calls turnOff without checking the BLE link, and it stays on this
            // screen.
            override fun stopClick() {
                binder?.stop()
                when (mBlueManager.connBlueDevice) {
                    null -> {
                        toMain()
                    }
                    else -> {
                        viewModel.isSendTurnOff = true
                        turnOff()
                    }
                }
            }

            override fun readyTimeSkip() {

            }

            override fun nextSection() {
            }

            override fun actionClick() {

            }
        }

        findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
            topSettingView?.apply {
                clickListener = object : FSSportTopSetting.FSTopSettingClickListener {
                    override fun phoneClick() {
                        phoneIconClick()
                    }

                    override fun settingClick() {
                        settingClickEvent()
                    }

                    override fun blueIconClick(isHeart: Boolean) {
                        blueIconClickEvent(isHeart)
                    }
                }
            }
        }
    }

    /**
     * Scans for the main device whenever none is connected, even on a heart click. It then scans
     * for a wear device when isHeart is set and none is connected, so a heart tap with neither
     * device connected runs both. Landscape uses scanLand and portrait uses scanAndShowPop.
     */
    private fun blueIconClickEvent(isHeart: Boolean) {
        // 如果没有连接蓝牙，先扫描连接蓝牙
        if (mBlueManager?.connBlueDevice == null) {
            if (viewModel.orientationLand) {
                scanLand(viewModel)
            } else {
                scanAndShowPop(viewModel)
            }
        }

        if (isHeart && mBlueManager?.connWearDevice == null) {
            if (viewModel.orientationLand) {
                scanLand(viewModel, true, false)
            } else {
                scanAndShowPop(
                    viewModel,
                    wear = true
                )
            }
        }
    }

    private fun settingClickEvent() {
        // The side sheet slides in from the right with an offset of screen width minus 350 dp.
        // Example: 1080 px at density 3 gives 1080 minus 1050, which is 30 px.
        val offsetX = XPopupUtils.getScreenWidth(requireContext()) -
                XPopupUtils.dp2px(requireContext(), 350f)
        settingViewClick(PopupAnimation.TranslateFromRight, false, offsetX)
    }

    private fun phoneIconClick() {
        // Requests portrait while in landscape and landscape otherwise, judged from the current
        // configuration.
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        } else {
            requireActivity().requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE

        }
    }

    /**
     * @param animation 动画样式
     * @param isBottom 是否为底部的设置界面
     * @param offXY 偏移量 Y轴则底部设置 X轴则两侧设置
     */
    protected fun settingViewClick(animation: PopupAnimation, isBottom: Boolean, offXY: Int) {
        // Shows the shared stylePop. The bottom variant marks it vertical and offsets it in Y, and
        // the side variant offsets it in X. Its listener is assigned after show and replaced on
        // every open.
        XPopup.Builder(requireContext()).isRequestFocus(false)
            .popupAnimation(animation)
            .apply {
                when {
                    !isBottom -> this.offsetX(offXY)
                    else -> {
                        stylePop.vertical = true
                        this.offsetY(offXY)
                    }
                }
            }
            .asCustom(stylePop).show()

        stylePop.settingClickListener = object : FSSportStyleSettingPopup.FSSportStyleClickListener {
            override fun musicClick(position: Int, type: FSSportSettingStyleType) {
                // Selects the track position, then restarts music with the resulting musicUrl if
                // the music service is bound.
                mMusicManager.musicIndex = position
                when {
                    mMusicManager != null -> {
                        when {
                            mMusicBinder != null -> {
                                mMusicBinder?.start(mMusicManager.musicUrl)
                            }
                        }
                    }
                }
            }

            override fun mapClick(type: FSSportSettingStyleType) {
                // Maps style types to AMap map types: satellite, night for deep color, and normal
                // for 3D.
                when (type.value) {
                    FSSportSettingStyleType.MAP3D.value -> {
                        getMap()?.mapType = AMap.MAP_TYPE_NORMAL
                    }
                }

                when (type.value) {
                    FSSportSettingStyleType.MAPSATELLITE.value -> {
                        getMap()?.mapType = AMap.MAP_TYPE_SATELLITE
                    }
                    FSSportSettingStyleType.MAPDEEPCOLOR.value -> {
                        getMap()?.mapType = AMap.MAP_TYPE_NIGHT
                    }
                    FSSportSettingStyleType.MAP3D.value -> {
                        getMap()?.mapType = AMap.MAP_TYPE_NORMAL
                    }
                }
            }

            override fun musicTurn(isClose: Boolean) {
                // isClose true resumes background music and false pauses it.
                if (isClose) {
                    mMusicBinder?.play()
                } else {
                    mMusicBinder?.pause()
                }
            }

            override fun voiceControl(isClose: Boolean) {
                // After mMusicManager takes the switch, a prompt that was playing stops when
                // isClose is false. voicePlaying clears, refresh resumes unless a ready countdown
                // is still running, and music resumes if it is turned on.
                mMusicManager.switchVoicePlay(isClose)
                when {
                    mMusicManager.voicePlaying -> {
                        if (!isClose) {
                            mMusicManager.voicePlaying = false
                            if (mReadyTime <= 0) {
                                viewModel.refreshData = true
                                viewModel.isPrepareTime = false
                            }
                            binder?.stop()
                            when (mMusicManager.musicIsTurnOn()) {
                                true -> {
                                    mMusicBinder?.play()
                                }
                                else -> {}
                            }
                        }
                    }
                }


            }

            override fun screenOnClick(isScreenOn: Boolean) {

                mSportManager.modelType
                // Keep-screen-on is applied to both cover views so the setting holds in either
                // layout.
                findViewById<FSSportCoverView>(R.id.cover_view)?.setKeepScreenOn(isScreenOn)
                findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.setKeepScreenOn(isScreenOn)
            }
        }
    }

    /**
     * A single lazily built popup shared by every settings open, so its vertical flag and listener
     * persist between opens.
     */
    val stylePop by lazy { FSSportStyleSettingPopup(requireContext()) }

    override fun getMap(): AMap? {
        // Looks the view up on every call, so after the layout is reinflated it returns the new
        // view, or null if the layout lacks it.
        val mapView = findViewById<MapView>(R.id.mapview_device)
        return mapView?.map
    }

    override fun getMapView(): MapView? {
        return findViewById(R.id.mapview_device)
    }

    override fun getGLMapView(): com.google.android.gms.maps.MapView? {
        return findViewById(R.id.mapview_google_device)
    }


    /**
     * Plays a section video and does nothing for an empty url. A player already playing swaps the
     * url and replays. Otherwise it sets looping, removes the controller, uses scale type 5 and
     * speed 1, starts, and adds a listener that shows the sport cover's video control on play
     * state 5.
     */
    fun FSVideoSimpleData.playVideo(isLoop: Boolean = true) {
        if (url.isNotEmpty()) {
            val videoUrl = url
            val videoView = findViewById<VideoView>(R.id.player)
            videoView?.apply {
                if (isPlaying) {
                    setUrl(videoUrl)
                    replay(true)
                } else {
                    setUrl(videoUrl)
                    setLooping(isLoop)
                    setVideoController(null)
                    setScreenScaleType(5)
                    start()
                    setSpeed(1f)
                    addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                        override fun onPlayerStateChanged(playerState: Int) {

                        }

                        override fun onPlayStateChanged(playState: Int) {
                            if (playState == 5) {
                                this@DeviceOperationActivity.findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
                                    showVideoControl()
                                }
                            }
                        }

                    })
                }


            }
        }
    }

    fun onVolumeAdd() {
        try {
            // Raises the suggested stream by one step, showing the system volume UI and playing a
            // sound.
            val audioManager = this.getAudioManager()
            audioManager?.adjustSuggestedStreamVolume(
                AudioManager.ADJUST_RAISE,
                AudioManager.USE_DEFAULT_STREAM_TYPE,
                AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
            )
            return
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun onVolumeMinus() {
        try {
            // Lowers the suggested stream by one step, with the same UI and sound flags as
            // onVolumeAdd.
            val audioManager = this.getAudioManager()
            audioManager?.adjustSuggestedStreamVolume(
                AudioManager.ADJUST_LOWER,
                AudioManager.USE_DEFAULT_STREAM_TYPE,
                AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND
            )
            return
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys adjust volume here and still reach the default handler. Other keys, and a
        // first back press, return true and are consumed.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                this.onVolumeAdd()
                return super.onKeyDown(keyCode, event)
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                this.onVolumeMinus()
                return super.onKeyDown(keyCode, event)
            }

            KeyEvent.KEYCODE_BACK -> {
                // Example: exitTime starts at 0, so the first press always shows the toast. A
                // second press 1.5 s later takes the else branch.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    val toast = Toast.makeText(this, getString(R.string.k_exit_app), Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    exitTime = System.currentTimeMillis()
                } else {
                    // With a device, it disconnects the device if connected, shows a toast and
                    // lets the default back handling run. Without a device, only the default back
                    // handling runs.
                    if (bleDevice != null) {
                        if (BleManager.getInstance().isConnected(bleDevice)) {
                            BleManager.getInstance().disconnect(bleDevice)
                        }
                        toast(getString(R.string.device_disconnected))
                        return super.onKeyDown(keyCode, event)
                    }else {
                        if (bleDevice == null) {
                            return super.onKeyDown(keyCode, event)
                        }
                    }
                }
            }
        }
        return true
    }

    //语音播报服务连接
    val connection = object : ServiceConnection {
        // Casts the IBinder to VoiceService.MusicBinder and sets its text speed. A null binder
        // leaves binder unchanged.
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            iBinder?.let {
                binder = (iBinder as VoiceService.MusicBinder)
                binder?.initTextSpeed(requireContext())
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {

        }
    }

    //播放背景音乐
    val musicConnection = object : ServiceConnection {
        // Starts the current music track as soon as the service connects, so music does not wait
        // for the 4000 ms timer.
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            iBinder?.let {
                mMusicBinder = (iBinder as MusicService.MusicBinder)
                mMusicBinder?.start(mMusicManager.musicUrl)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {

        }
    }


    val filePath by lazy {
        // Resolved on first access; it needs a context, so it cannot be read before the activity
        // is attached.
        context.getExternalFilesDir("fitshowvideo").toString()
    }


    private fun playMp3List(mp3list: List<String>?) {

        if (mp3list != null) {
            //停止语音服务
            binder?.stop()

            binder?.resetPosition()
            binder?.setAllCircleMode()
            binder?.setUrls(mp3list)
            binder?.start(mp3list[0])
        }

    }

    private fun playLastMp3(url: String) {

        val mp3list = listOf(url)

        speedIndex = 1

        binder?.apply {
            stop()
            resetPosition()
            setAllCircleMode()
            setUrls(mp3list.toList())
            start(mp3list[0])
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceiveMsg(msg: EventMessage) {

        when (msg.type) {
            FSConstants.playMusic -> {
                // Marks voice as not playing and resumes background music.
                mMusicManager.voicePlaying = false
                mMusicBinder?.play()
            }
            FSConstants.startRefresh -> {
                viewModel.refreshData = true
                viewModel.isPrepareTime = false
            }

            FSConstants.Pause -> {
                // Pauses voice only while a prompt is playing and music only while it plays, then
                // posts true to pauseLiveData.
                mMusicManager.overViewIsShow = true
                when {
                    mMusicManager.voicePlaying -> {
                        binder?.apply {
                            pause()
                        }
                    }
                }
                when {
                    mMusicBinder != null && mMusicBinder!!.isPlaying() -> {
                        mMusicBinder?.pause()
                    }
                }
                viewModel.pauseLiveData.postValue(true)
            }

            FSConstants.Recovery -> {
                // Resumes voice if a prompt was playing and music if it is turned on, then posts
                // false to pauseLiveData.
                mMusicManager.overViewIsShow = false
                when {
                    mMusicManager.voicePlaying -> {
                        binder?.apply {
                            play()
                        }
                    }
                }
                when {
                    mMusicManager.musicIsTurnOn() -> {
                        mMusicBinder?.play()
                    }
                }
                viewModel.pauseLiveData.postValue(false)
            }

            1 -> {
                // isShowSaveDialog makes this flow run once. When not sleeping, a stop that was
                // not requested (isSendTurnOff and isDeviceStop both false) asks to save or
                // discard. A requested stop uploads directly. When sleeping, it only returns to
                // the main screen.
                if (!viewModel.isShowSaveDialog && !isSleep) {
                    viewModel.isShowSaveDialog = true
                    if (!viewModel.isSendTurnOff && !isDeviceStop) {
                        showDisconnectAccident {
                            if (it) {
                                uploadData()
                            } else {
                                viewModel.clearLastData()
                                toMain()
                                finish()
                            }
                        }
                    } else {

                        uploadData()

                    }
                } else {
                    if (isSleep && !viewModel.isShowSaveDialog) {
                        viewModel.isShowSaveDialog = true
                        toMain()
                        finish()
                    }
                }
            }
            2 ->
                viewModel.heart = 0
            3 -> {
                // Passes msg.message as the control value to both cover views.
                runOnUiThread {
                    findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
                        setControlValue(msg.message)
                    }

                    findViewById<FSSportProgramCoverView>(R.id.program_cover_view)?.apply {
                        setControlValue(msg.message)
                    }
                }

            }
            else -> {
            }
        }

    }


    override fun onStart() {
        super.onStart()
    }


}
