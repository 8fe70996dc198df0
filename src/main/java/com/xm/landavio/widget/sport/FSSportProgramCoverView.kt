/*
 * Drives the on-screen cover for a guided training program on a connected fitness device. It shows
 * the ring progress, the target bars in the left and right items, the rest countdown panel with
 * its looping video, and an auto-hiding top settings bar. Each device callback reports heart rate,
 * then passes the reading through updateProgressWithMode (which feeds setProgress) and
 * waitForNextSection (which moves programIndex on once the ring is full), and refreshes the bars
 * from the item at programIndex; the bicycle path refreshes its bars before the progress step.
 * programItems, smartProgram, programIndex, tempProgross and isEnd are shared across these calls,
 * so the program data should be set before readings arrive. onDestroy cancels the hide timer.
 */
package com.xm.landavio.widget.sport

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.toast

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSControlType
import com.xm.blue.constant.FSSportType
import com.xm.blue.data.FSBaseDeviceData
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.blue.data.FSRopeDeviceData
import com.xm.blue.data.FSTreadDeviceData
import com.xm.landavio.R
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.data.device.FSSportGridIconData
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.program.FSSmartProgramItemData
import com.xm.landavio.ext.FSRightPreviewDataDraw
import com.xm.landavio.manage.FSMusicManager
import com.xm.blue.util.DataUtil
import com.xm.landavio.widget.FSPgCircleProgressView
import com.xm.landavio.widget.view.FSTargetGradientPGBar

import xyz.doikki.videoplayer.player.VideoView

/**
 * Builds on FSBaseCoverView. Only the constructor that takes an AttributeSet inflates
 * view_sport_program_cover and wires the handlers; the single-argument constructor adds no
 * children, so its view lookups find nothing.
 */
class FSSportProgramCoverView : FSBaseCoverView {

    /**
     * Callbacks raised by this cover. In this class, finishedSession fires from setProgress once
     * the last item completes, and playMusic fires with the local path of a voice clip.
     */
    interface LastSectionEventListener {
        fun lastOneMinute()

        fun finishedSession()

        fun last50Meters()

        fun stickToLast20Meters()

        fun last5Calories()

        fun playMusic(url: String)
    }

    /**
     * Every call site uses ?., so events are dropped while this is null.
     */
    var lastEventListener: LastSectionEventListener? = null
    /**
     * Highest section value pushed to the ring so far. updateProgressWithMode uses it to ignore
     * readings that would move the ring backwards, and resets it to 0 when a section restarts at 0
     * or 1.
     */
    var tempProgross = 0
    var showReady = false

    /** 动画结束后若设置栏仍显示则重新开始自动隐藏倒计时 */
    private var controllAnimator = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // Only the sets built by the cover tap handler carry this listener, so the countdown
        // restarts after a show animation; the sets built by hideControllButtons have no listener.
        override fun onAnimationEnd(animation: Animator) {
            topWKSettingView?.findViewById<ConstraintLayout>(R.id.cl_setting)?.let {
                if (it.visibility == View.VISIBLE) {
                    countDownTimer?.start()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Track colour for the target bars. Most setters reapply it because several code paths rewrite
     * the bars, and setBicycleControl paints the left bar red instead.
     */
    var pgBackgroundColor = Color.parseColor("#363845")

    var topSettingView: FSSportTopSetting? = null
    var topWKSettingView: FSSportWkTopSetting? = null
    var llSection: View? = null


    /**
     * The controls are configured from the new value before the field is stored. TREAD gets speed
     * and slope controls, the five listed equipment types get frequency and resistance controls,
     * and any other value, including null, is only stored.
     */
    var sportType: FSSportType? = null
        set(value) {
            when (value) {
                FSSportType.TREAD -> {
                    setTreadControl()
                }

                FSSportType.AbdominalWheel,
                FSSportType.ROPE,
                FSSportType.BICYCLE,
                FSSportType.BOAT,
                FSSportType.ELLIPTICAL -> {
                    setBicycleControl()
                }

                else -> {

                }
            }
            field = value
        }
    /**
     * setProgress sets this back to true each time the ring reaches its total.
     */
    var lastEventSpeak = true
    /**
     * setProgress re-arms this together with lastEventSpeak.
     */
    var last7Seconds = true
    var last20Meters = true
    var landScreen: Boolean = false
    var controlType: FSControlType? = null
    /**
     * Records whether the right data plate was showing when the ready panel hid it, so
     * resetShowRightDataPlate knows whether to bring it back.
     */
    private var isResetShowRightDataPlate = false
    /**
     * Created in the constructor only when the settings layout exists. It stays null otherwise,
     * and onDestroy nulls it, so later ?. calls on it do nothing.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Latch that makes the end-of-program work run once; setProgress and calculateLastSection set
     * it, and nothing in this class clears it.
     */
    var isEnd = false

    /** 传递过来的课程详情数据 */
    var smartProgram: FSSmartProgramDetailData? = null
        set(value) {
            // A null detail is stored without touching the ring, so the ring keeps the last
            // program it was given.
            if (value != null) {
                findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.setProgramDetail(value)
            }
            field = value
        }

    /** 传递过来的课程列表 */
    var programItems: List<FSSmartProgramItemData>? = null
        set(value) {
            // Only a non-null empty list resets both bar targets to 0 and hides the next-section
            // button; a null list skips this block.
            if (value != null && value.isEmpty()) {
                findViewById<View>(R.id.item_ssr_left)?.apply {
                    findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.apply {
                        bgColor = pgBackgroundColor
                        targetValue = 0f // 目标值
                    }
                }

                findViewById<View>(R.id.btn_next_section)?.setGone(true)

                findViewById<View>(R.id.item_ssr_right)?.apply {
                    findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.apply {
                        bgColor = pgBackgroundColor
                        targetValue = 0f // 目标值
                    }
                }
            }
            // This check runs for every assignment, including a non-empty list, so without a
            // connected device both data items are hidden. The tread and bicycle refresh paths
            // make the right item visible again.
            if (FSBlueManager.getInstance().connBlueDevice == null) {
                findViewById<View>(R.id.item_ssr_left)?.setVisible(false)
                findViewById<View>(R.id.item_ssr_right)?.setVisible(false)
            }
            field = value
        }

    /** 传递过来的课程列表当前索引 */
    var programIndex: Int = 0

    /** 传递过来的课程列当前索引 */
    var currentSectionIndex: Int = 0
    fun hideSectionButton() {
        findViewById<View>(R.id.btn_next_section)?.setGone(true)
    }

    fun showSectionButton() {
        findViewById<View>(R.id.btn_next_section)?.setGone(false)
    }

    fun hideActionButton() {
        findViewById<LinearLayout>(R.id.ll_action)?.setGone(true)
    }

    fun showActionButton() {
        findViewById<LinearLayout>(R.id.ll_action)?.setGone(false)
    }

    /**
     * index is 1-based: index 2 shows programItems[1], and the top bar receives the same index
     * together with the list size.
     */
    fun setCurrentSection(index: Int) {
        this.currentSectionIndex = index
        findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.setCurrentSection(index)
        // 如果数据存在
        programItems?.apply {
            // The bound check compares index - 1 with the size, so index equal to size + 1 or
            // higher leaves the targets unchanged.
            val listIndex = index - 1
            if (listIndex < this.size) {
                this[index - 1]?.run {
                    // 跟新段落
                    findViewById<FSSportWkTopSetting>(R.id.top_wk_program_setting)?.setCurrentItemData(
                        index,
                        programItems?.size ?: 0,
                        this
                    )

                    // 跟新目标值
                    when (sportType) {
                        FSSportType.TREAD -> {
                            setTreadSpeedSlopeTarget(this)
                        }
                        // ROPE and AbdominalWheel fall through to else, so their targets are not
                        // updated here.
                        FSSportType.BOAT,
                        FSSportType.BICYCLE,
                        FSSportType.ELLIPTICAL -> {
                            setBicycleFreResTarget(this)

                        }
                        else -> {

                        }
                    }
                }
            }

        }

    }

    /**
     * Writes the raw item frequency and resistance as both bar target and text.
     * updateBicycleFreRes instead scales resistance as a percentage of the device maximum.
     */
    private fun setBicycleFreResTarget(it: FSSmartProgramItemData) {
        val freView = findViewById<View>(R.id.item_ssr_left)
        val resView = findViewById<View>(R.id.item_ssr_right)
        freView?.findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.targetValue =
            it.frequency.toFloat() // 目标值
        freView?.findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.bgColor =
            pgBackgroundColor
        freView?.findViewById<TextView>(R.id.tv_ssr_target_value)?.text = "${it.frequency}"

        resView?.findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.bgColor =
            pgBackgroundColor
        resView?.findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.targetValue =
            it.resistance.toFloat() // 目标值
        resView?.findViewById<TextView>(R.id.tv_ssr_target_value)?.text = "${it.resistance}"
    }

    /**
     * The speed bar works in tenths: a speed of 6.5 gives a bar target of 65 while the text shows
     * the speed itself. updateTreadSpeedSlope uses the same scaling. Slope is used unscaled.
     */
    private fun setTreadSpeedSlopeTarget(it: FSSmartProgramItemData) {
        val speedView = findViewById<View>(R.id.item_ssr_left)
        val slopeView = findViewById<View>(R.id.item_ssr_right)
        speedView?.findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.run {
            bgColor = pgBackgroundColor
            targetValue = it.speed.toFloat() * 10 // 目标值
        }
        speedView?.findViewById<TextView>(R.id.tv_ssr_target_value)?.text =
            "${it.speed}"

        slopeView?.findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.run {
            bgColor = pgBackgroundColor
            targetValue = it.slope.toFloat() // 目标值
        }
        slopeView?.findViewById<TextView>(R.id.tv_ssr_target_value)?.text =
            "${it.slope}"
    }

    fun setTranslateTopSetting() {
        findViewById<FSSportTopSetting>(R.id.top_program_setting).setTranslate()
    }

    fun setMaxProgress(max: Int) {
        findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.setTotalProgress(max)
    }

    fun hideProgress() {
        findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.showProgress = false
    }

    /**
     * When pg reaches the ring total, this handles program completion; otherwise it may start one
     * pending voice clip, then forwards pg to the ring view.
     */
    fun setProgress(pg: Int) {
        findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.run {
            // The total comes from the ring itself, so a total of 0 treats every value, including
            // 0, as complete.
            if (pg >= this.getTotalProgress()) {
                lastEventSpeak = true
                last7Seconds = true
                programItems?.run {
                    // With 3 items and programIndex 2 this is the last item: finishedSession and
                    // stopClick run once, guarded by isEnd, and the ring is not given pg. With
                    // programIndex 0 or 1, pg goes to the ring and waitForNextSection does the
                    // advance.
                    if (programIndex + 1 == this.size) {
                        if (!isEnd) {
                            lastEventListener?.finishedSession()
                            isEnd = true
                            clickListener?.stopClick()
                        }
                    } else {
                        // Inside these run blocks the ring view is the nearest receiver with
                        // setProgress, so this updates the ring and does not call this method
                        // again.
                        setProgress(pg)
                    }
                }
                // Turns off multi-voice playback whenever a completion is seen, whether or not
                // programItems is set.
                FSMusicManager.getInstance().startPlayMutilVoice = false
            } else {
                programItems?.run {
                    // 多个语音
                    val mutilToggle =
                        FSMusicManager.getInstance().startPlayMutilVoice

                    // Voice clips are considered only for time, distance or calorie items, and
                    // only while multi-voice playback is switched on.
                    if (!this.isEmpty() && programIndex < this.size) {
                        if (mutilToggle) {
                            this[programIndex]?.run {
                                val programMode = this.mode
                                if (programMode == FSProgramMode.FIXTIME || programMode == FSProgramMode.FIXDISTANCE || programMode == FSProgramMode.FIXCALORIES) {
                                    this.multiVoice?.run {
                                        if (isNotEmpty()) {
                                            val unplayVoice =
                                                this.find { e -> !e.alreadyPlayed }
                                            unplayVoice?.run {
                                                // The clip plays once the progress passes its value
                                                // but not at the exact total. For example, with
                                                // value 30 and a total of 60, it plays at progress
                                                // 31 to 59.
                                                if (getProgress() > unplayVoice.value && getProgress() != getTotalProgress()) {
                                                    // The clip is marked played before playback starts,
                                                    // so a clip without a local path is skipped for good
                                                    // and is never retried.
                                                    unplayVoice.alreadyPlayed = true
                                                    this.local_path?.run {
                                                        lastEventListener?.playMusic(this)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                setProgress(pg)
            }
        }
    }

    /**
     * Returns 0 when the ring view is absent; getTotalProgress behaves the same way.
     */
    fun getProgress(): Int {
        return findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.getProgress() ?: 0
    }

    fun getTotalProgress(): Int {
        return findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.getTotalProgress() ?: 0
    }

    fun setArcProgressTitle(title: String) {
        findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.setTitle(title)
    }

    fun hideRotateButton() {
        findViewById<FSSportTopSetting>(R.id.top_program_setting)?.hideRotateButton()
    }

    fun showSettingButton() {
        findViewById<FSSportTopSetting>(R.id.top_program_setting)?.showSettingButton()
    }

    /**
     * count 0 and a negative count both close the panel and restore the right plate, but only 0
     * reports readyTimeSkip. A positive count only updates the text.
     */
    fun showReadyCount(count: Int) {
        if (count >= 0) {
            findViewById<TextView>(R.id.tv_ready_time)?.text = DataUtil.convertedMinute(count)
            if (count == 0) {
                clickListener?.readyTimeSkip()
                findViewById<LinearLayout>(R.id.ll_ready_time)?.setGone(true)
                resetShowRightDataPlate()
            }
        } else {
            // Negative counts close the panel without formatting a time and without notifying
            // clickListener.
            findViewById<LinearLayout>(R.id.ll_ready_time)?.setGone(true)
            resetShowRightDataPlate()
        }
    }

    /**
     * Opens the rest panel for the given item: the section counter, formatted ready time, title,
     * detail text and, when the item has one, its video.
     */
    fun showReadyTime(item: FSSmartProgramItemData) {
        showReady = true
        programItems?.run {
            // The counter is 1-based: programIndex 1 in a list of 5 shows "2/5".
            findViewById<TextView>(R.id.tv_ready_index)?.text = "${programIndex + 1}/${this.size}"
        }

        findViewById<TextView>(R.id.tv_ready_time)?.text =
            DataUtil.convertedMinute(item.ready_time)

        // The plate state is saved before the panel opens, so skip or countdown-to-zero can
        // restore it later through resetShowRightDataPlate.
        resetHideRightDataPlate()
        findViewById<LinearLayout>(R.id.ll_ready_time)?.setGone(false)

        findViewById<TextView>(R.id.tv_ready_title)?.text = item.action_name

        // Fixed programs show the detail line built by itemDetailTitle; other programs repeat the
        // action name.
        if (isFixProgram) {
            findViewById<TextView>(R.id.tv_ready_detail)?.text = item.itemDetailTitle(context)
        } else {
            findViewById<TextView>(R.id.tv_ready_detail)?.text = item.action_name
        }

        // With an empty video URL, the panel opens without starting the player.
        if (item.action_video.isNotEmpty()) {
            findViewById<VideoView>(R.id.player_ready)?.apply {
                this.setUrl(item.action_video)
                this.setVideoController(null)
                this.setLooping(true)
                setScreenScaleType(5)
                findViewById<VideoView>(R.id.player_ready).setSpeed(1f)
                this.start()
            }
        }
    }

    /**
     * Keeps both top bars in step with whether FSBlueManager currently holds a connected device.
     */
    fun updateBlueIcon() {
        if (FSBlueManager.getInstance().connBlueDevice != null) {
            topSettingView?.setBleConnected()
            topWKSettingView?.setBleConnected()
        } else {
            topSettingView?.setBleNotConnected()
            topWKSettingView?.setBleNotConnected()
        }
    }

    private fun setHeartCount(heartCount: Int) {
        topSettingView?.setHeartCount(heartCount)
        topWKSettingView?.setHeartCount(heartCount)
    }

    /**
     * The order of this list sets the index passed to dataItemClick and the order of entries in
     * tvLists.
     */
    val itemIds: List<Int> by lazy {
        arrayListOf(
            R.id.item_program_data0,
            R.id.item_program_data1,
            R.id.item_program_data2
        )
    }

    /**
     * Adds no layout, so the fields set by the other constructor stay null.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {

        // Inflated with this as parent, so every findViewById in the class searches this layout.
        val view = View.inflate(context, R.layout.view_sport_program_cover, this)
        topSettingView = findViewById(R.id.top_program_setting)
        topWKSettingView = findViewById(R.id.top_wk_program_setting)
        llSection = findViewById(R.id.ll_section)
        findViewById<LinearLayout>(R.id.ll_ready_time)?.setClickable(true)
        // The auto-hide timer and its initial AnimatorSet exist only when the work-mode top bar
        // has a settings layout.
        if (topWKSettingView?.findViewById<ConstraintLayout>(R.id.cl_setting) != null) {
            // 设置栏显示4秒后自动隐藏
            countDownTimer =
                object : CountDownTimer(4000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    // Hides only if the bar is still visible, so a bar that was already hidden is
                    // not animated a second time.
                    override fun onFinish() {
                        if (topWKSettingView?.findViewById<ConstraintLayout>(R.id.cl_setting)
                                ?.visibility == View.VISIBLE
                        ) {
                            hideControllButtons()
                        }
                    }
                }
            // Gives the tap handler a set to check before the first tap. Hide sets have no
            // listener, so a hide does not restart the countdown.
            animatorSet = AnimatorSet()
            // Starts the first 4-second countdown, so the settings bar hides on its own unless the
            // user taps the cover.
            countDownTimer?.start()
        }
        // A tap on the cover toggles the settings bar; taps that arrive while an animation is
        // still running are ignored.
        view?.click {
            // isRunning != true also passes when animatorSet is null, so the first tap works even
            // if the constructor created no set.
            if (animatorSet?.isRunning != true) {
                animatorSet = AnimatorSet()
                animatorSet?.addListener(controllAnimator)
                topWKSettingView?.findViewById<ConstraintLayout>(R.id.cl_setting)?.let { layout ->
                    countDownTimer?.cancel()
                    // The countdown is cancelled first, so a pending hide cannot fire during the
                    // toggle. After a show, controllAnimator restarts it.
                    if (layout.visibility == View.VISIBLE) {
                        hideControllButtons()
                    } else {
                        // The show animation runs three animators together: one on the section
                        // block and one each on the settings layout and the connection-state
                        // layout. The settings layout moves by 42dp and the connection-state
                        // layout by 45dp.
                        val animator1 =
                            getValueAnimator(llSection!!, 1.15f, 0.95f, true, true)
                        val animator2 = getValueAnimationTr(
                            topWKSettingView!!.findViewById<ConstraintLayout>(R.id.cl_setting)!!,
                            true,
                            layout.dp2px(42).toFloat(),
                            true,
                            true
                        )
                        val animator3 = getValueAnimationTr(
                            topWKSettingView!!.findViewById<ConstraintLayout>(R.id.cl_blue_state)!!,
                            true,
                            layout.dp2px(45).toFloat(),
                            true,
                            true
                        )
                        animatorSet?.apply {
                            playTogether(animator1, animator2, animator3)
                            start()
                        }
                    }
                }
            }
        }

        // Registers each data item in order, so tvLists[i] matches item_program_data{i}.
        itemIds.forEachIndexed { i, itemId ->
            setUpItem(itemId, i, view)
        }

        findViewById<View>(R.id.btn_next_over)?.click { showStopCover() }

        // Opens the right data plate and sends the plate's item taps to clickListener as
        // dataItemClick.
        findViewById<LinearLayout>(R.id.ll_right_draw)?.click {
            showRightDataArrow()
            rightDataPlate?.apply {
                dataViewClickListener = (
                    object : FSRightPreviewDataDraw.FSPreDataViewClickListener {
                        override fun itemClick(index: Int) {
                            this@FSSportProgramCoverView.clickListener?.dataItemClick(index)
                        }
                    })
            }
        }

        findViewById<View>(R.id.btn_next_section)?.click {
            clickListener?.nextSection()
        }


        findViewById<LinearLayout>(R.id.ll_action)?.click {
            clickListener?.actionClick()
        }

        // Skipping does the same as the countdown reaching zero and also pauses the video;
        // readyTimeSkip is reported either way.
        findViewById<Button>(R.id.btn_ready_skip)?.click {
            clickListener?.readyTimeSkip()
            findViewById<VideoView>(R.id.player_ready)?.pause()
            findViewById<LinearLayout>(R.id.ll_ready_time)?.setGone(true)
            resetShowRightDataPlate()
        }


        topSettingView = findViewById<FSSportTopSetting>(R.id.top_program_setting)
        topWKSettingView = findViewById<FSSportWkTopSetting>(R.id.top_wk_program_setting)
    }

    /**
     * Adds the item's [value, title] TextView pair to tvLists and sends taps on the item to
     * dataItemClick with its position.
     */
    private fun setUpItem(
        itemId: Int,
        index: Int,
        cover: View
    ) {
        cover.findViewById<ConstraintLayout>(itemId)?.run {
            val tvValue = findViewById<TextView>(R.id.tv_program_item_value)
            val tvTitle = findViewById<TextView>(R.id.tv_program_item_title)
            // setItem relies on each entry holding exactly these two views in this order.
            tvLists?.add(arrayListOf(tvValue, tvTitle))
            setOnClickListener {
                dataItemClick(it, index)
            }
        }
    }

    fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }


    /**
     * The left item gets the frequency title and a red bar. Only the right item opens a control
     * pane, for resistance, and it always uses the default orientation.
     */
    private fun setBicycleControl() {
        findViewById<View>(R.id.item_ssr_left)?.apply {
            findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.bgColor = Color.RED
            findViewById<TextView>(R.id.tv_ssr_title)?.text =
                getString(R.string.k_frequency_count)
        }

        findViewById<View>(R.id.item_ssr_right)?.apply {
            findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.bgColor =
                pgBackgroundColor
            findViewById<TextView>(R.id.tv_ssr_title).text =
                getString(R.string.k_simple_resist)
            apply {
                click {
                    showControlPane(context, FSControlType.BICYCLERESISTANCE)
                }
            }
        }
    }

    /**
     * Both items open control panes, for speed on the left and slope on the right, in the
     * orientation given by landScreen at the time of the tap.
     */
    private fun setTreadControl() {
        findViewById<View>(R.id.item_ssr_left)?.apply {
            findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.bgColor =
                pgBackgroundColor
            findViewById<TextView>(R.id.tv_ssr_title).text =
                getString(R.string.speed)
            // 速度设备控制
            apply {
                click {
                    showControlPane(context, FSControlType.TREADSPEED, landScreen)
                }
            }
        }

        findViewById<View>(R.id.item_ssr_right)?.apply {
            findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.bgColor =
                pgBackgroundColor
            findViewById<TextView>(R.id.tv_ssr_title).text =
                getString(R.string.k_simplebevel)
            // 坡度设备控制
            apply {
                click {
                    showControlPane(context, FSControlType.TREADSLOPE, landScreen)
                }
            }
        }
    }

    /**
     * 设置跑步机wk课程背景
     */
    fun setTreadWkProgramBackground() {
        // Styles both items for the treadmill work-mode layout with one text colour and one bar
        // colour. The bar values written here (max 10, current 5, target 4) stay until
        // updateTreadSpeedSlope rewrites them.
        val color = Color.parseColor("#5C5C66")
        findViewById<View>(R.id.item_ssr_left)?.apply {
            findViewById<TextView>(R.id.tv_ssr_title)?.apply {
                text = getString(R.string.speed)
                setTextColor(color)
            }
            findViewById<TextView>(R.id.tv_ssr_target_value)?.apply {
                setTextColor(color)
            }

            findViewById<TextView>(R.id.tv_ssr_current_value)?.apply {
                setTextColor(color)
            }

            background = context.getDrawable(R.drawable.white_25_radius_5_shape)

            findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.apply {
                bgColor = pgBackgroundColor

                lineEndColor = Color.parseColor("#3EDAF7")

                lineStartColor = Color.parseColor("#3EDAF7")

                maxCount = 10f

                currentCount = 5f

                targetValue = 4f // 目标值
            }
        }

        findViewById<View>(R.id.item_ssr_right)?.apply {
            findViewById<TextView>(R.id.tv_ssr_title)?.apply {
                text = getString(R.string.k_simplebevel)
                setTextColor(color)
            }
            findViewById<TextView>(R.id.tv_ssr_target_value)?.apply {
                // The slope target text is set to 6 here, while the bar target below is 4.
                text = "6"
                setTextColor(color)
            }

            findViewById<TextView>(R.id.tv_ssr_current_value)?.apply {
                setTextColor(color)
            }

            background = context.getDrawable(R.drawable.white_25_radius_5_shape)


            findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.apply {
                bgColor = pgBackgroundColor

                lineEndColor = Color.parseColor("#3EDAF7")

                lineStartColor = Color.parseColor("#3EDAF7")

                maxCount = 10f

                currentCount = 5f

                targetValue = 4f // 目标值
            }

        }
    }

    /**
     * Writes to the control plate's current-value text, if that plate exists.
     */
    fun setControlValue(value: String) {
        controlPlate?.tvCurrentValue?.text = value
    }

    /**
     * The icons reach the right data plate only while it is showing; otherwise they are dropped.
     */
    fun setUpPreDataItem(iconsData: List<FSSportGridIconData>) {
        rightDataPlate?.run {
            if (isShow) {
                setUpPreDataItem(iconsData)
            }
        }
    }


    /**
     * 滑动实际view
     */
    private fun hideControllButtons() {
        // Does nothing when the work-mode settings layout is missing, which matches the
        // constructor's condition for creating the timer.
        if (topWKSettingView?.findViewById<ConstraintLayout>(R.id.cl_setting) != null) {
            val animator1 =
                getValueAnimator(
                    llSection!!,
                    0.95f,
                    1.15f,
                    false,
                    true
                )
            val animator2 = getValueAnimationTr(
                topWKSettingView!!
                    .findViewById<ConstraintLayout>(R.id.cl_setting)!!,
                false,
                dp2px(42).toFloat(),
                true,
                true
            )
            val animator3 = getValueAnimationTr(
                topWKSettingView!!
                    .findViewById<ConstraintLayout>(R.id.cl_blue_state)!!,
                false,
                dp2px(42).toFloat(),
                true,
                true
            )
            // A fresh set without controllAnimator replaces the current one. The tap handler reads
            // it to block taps while this hide is running.
            animatorSet = AnimatorSet()
            animatorSet?.apply {
                playTogether(animator1, animator2, animator3)
                start()
            }
        }
    }

    /**
     * Saves the plate's visibility before hiding it, so a plate that was already hidden is not
     * shown again afterwards.
     */
    private fun resetHideRightDataPlate() {
        isResetShowRightDataPlate = rightDataPlate.isShow
        if (isResetShowRightDataPlate) {
            hideRightDataPlate()
        }
    }

    /**
     * Restores the plate at most once and then clears the flag, so repeated calls after a skip do
     * nothing.
     */
    private fun resetShowRightDataPlate() {
        if (isResetShowRightDataPlate) {
            showRightDataArrow()
            isResetShowRightDataPlate = false
        }
    }

    private fun showControlPane(
        context: Context,
        type: FSControlType,
        land: Boolean = false
    ) {
        // While startFromWorking is set, a toast appears and no control pane opens; the
        // orientation is changed only when the pane is about to open.
        if (startFromWorking) {
            toast(getString(R.string.k_tip_control))
            return
        }
        setScreenOrientation(land)
        showControlPopup(type)
    }

    /**
     * Writes the chosen icon into the data slot at currentPreviewDataItemIndex, records its index
     * in positions with 0 when it has none, and mirrors the change into the right plate when that
     * plate is showing.
     */
    fun setItem(item: FSSportGridIconData) {
        tvLists?.also {
            // Out-of-range slot indexes and entries that do not hold exactly two views are skipped
            // without error.
            if (it.size > currentPreviewDataItemIndex) {
                val tvList = it[currentPreviewDataItemIndex]
                if (tvList?.size == 2) {
                    tvList[0]?.text = item.value
                    tvList[1]?.text = item.title
                }
            }
        }

        positions?.run {
            if (currentPreviewDataItemIndex < this.size) {
                this[currentPreviewDataItemIndex] = item.index ?: 0
                setTargetIndex(this[currentPreviewDataItemIndex])
            }
        }
        // The plate's own currentIndex picks the slot here, which can differ from
        // currentPreviewDataItemIndex.
        rightDataPlate?.run {
            if (isShow) {
                setUpItem(item)
                positions?.run {
                    if (currentIndex < this.size) {
                        this[currentIndex] = item.index ?: 0
                        this@FSSportProgramCoverView.setTargetIndex(this[currentIndex])
                    }
                }
            }
        }
    }


    /**
     * BleCallBack
     */
    override fun updateBicycleData(data: FSBicycleDeviceData) {
        // Reads the stored bicycle data rather than the argument. Any exception is caught and
        // logged, so a failure partway through leaves the views partly updated.
        try {
            val bicycleData = bicycleData
            bicycleData?.run {
                updateBicycleFreRes()
                setHeartCount(this.heartCount)
                smartProgram?.run {
                    // Progress is updated before the section check, so waitForNextSection sees the
                    // value this reading produced. The bars were already refreshed above, so they
                    // show the old section's targets until the next reading.
                    updateProgressWithMode(this, this.mode, bicycleData)
                    waitForNextSection(this, bicycleData)
                }
            }
        } catch (e: Exception) {
            Log.e("FSSportProgramCoverView", "updateBicycleData failed", e)
        }
    }

    /**
     * Unlike the bicycle path, this uses the data argument. The bars are refreshed last, so the
     * targets use any programIndex advanced by this reading.
     */
    override fun updateRopeData(data: FSRopeDeviceData) {
        try {
            setHeartCount(data.heartCount)

            smartProgram?.run {
                updateProgressWithMode(this, this.mode, data)
                waitForNextSection(this, data)
            }
            updateRopeFreRes()
        } catch (e: Exception) {
            Log.e("FSSportProgramCoverView", "updateRopeData failed", e)
        }
    }

    /**
     * 更新跳绳频率阻力相关数据
     */
    fun updateRopeFreRes() {
        // Frequency is shown on the left item and the right item is hidden; rope programs have no
        // second control here.
        ropeData?.let { ropeData ->
            // 更新频率
            findViewById<View>(R.id.item_ssr_left)?.let { freView ->
                freView.findViewById<TextView>(R.id.tv_ssr_current_value).apply {
                    text = ropeData.frequencyStr
                }

                // 更新频率目标
                if (!programItems.isNullOrEmpty()) {
                    // The target text comes from programItems[programIndex] as stored; it is not
                    // scaled.
                    freView.findViewById<TextView>(R.id.tv_ssr_target_value)
                        .apply {
                            text = programItems?.get(
                                programIndex
                            )?.frequency.toString()
                        }
                }
                var freMaxCount: Float
                // Bar maximum: the program's max_frequency when above 0, otherwise 200 for ROPE
                // and 20 for any other sport type. For example, max_frequency 0 on a rope gives
                // 200.
                val programPgFreMax: Float = if (this.smartProgram != null) {
                    val tempMax = this.smartProgram!!.max_frequency
                    if (tempMax > 0) {
                        tempMax.toFloat()
                    } else {
                        if (sportType == FSSportType.ROPE) {
                            200F
                        } else {
                            20F
                        }
                    }
                } else {
                    if (sportType == FSSportType.ROPE) {
                        200F
                    } else {
                        20F
                    }
                }

                freMaxCount = programPgFreMax
                freView.findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.apply {
                    bgColor = pgBackgroundColor
                    maxCount = freMaxCount
                    currentCount = ropeData.frequency.toFloat()
                    if (!programItems.isNullOrEmpty()) {
                        programItems?.get(
                            programIndex
                        )?.run {
                            targetValue = frequency.toFloat() // 目标值
                        }
                    }

                }
            }

            findViewById<View>(R.id.item_ssr_right)?.apply {
                setGone(true)
            }
        }
    }


    /**
     * Same order as the rope path: heart rate, then progress, then section check, then bars. Heart
     * rate is set again inside updateTreadSpeedSlope.
     */
    override fun updateTreadData(treadData: FSTreadDeviceData) {
        setHeartCount(treadData.heartCount)

        smartProgram?.run {
            updateProgressWithMode(this, this.mode, treadData)
            waitForNextSection(this, treadData)
        }
        updateTreadSpeedSlope()
    }


    fun hideTopText() {
        findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.hideTopBottomText()
    }

    fun showTopText() {
        findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.showTopBottomText()
    }

    /**
     * 更新是否轮播下一段
     */
    private fun waitForNextSection(smartProgram: FSSmartProgramDetailData, data: FSBaseDeviceData) {
        // Runs on every reading, not just once, so it acts whenever the ring is at or past its
        // total.
        findViewById<FSPgCircleProgressView>(R.id.circle_progress)?.run {
            val tempProgress = getProgress()

            val tempTotalProgress = getTotalProgress()
            if (tempProgress >= tempTotalProgress) {
                programItems?.run {
                    // Advances only while another item exists. On the last item programIndex stays
                    // put, and the baseline below is recomputed from that item on each later
                    // reading.
                    if (programIndex + 1 < this.size) {
                        programIndex += 1
                    }
                    if (programIndex < this.size) {
                        this[programIndex]?.run {
                            // Stores the device value for the now-current item as the program's
                            // starting point; getCurrentSectionValue can then measure the new
                            // section from it.
                            smartProgram.currentPreviousValue = (
                                getDeviceModeValue(
                                    data
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the reading into a section value and pushes it to the ring only when it restarts
     * the section (0 or 1) or moves past tempProgross; negative values stop here.
     */
    private fun updateProgressWithMode(
        smartProgram: FSSmartProgramDetailData,
        mode: FSProgramMode,
        data: FSBaseDeviceData
    ) {
        programItems?.run {
            val currentSectionValue = smartProgram.getCurrentSectionValue(data)
            if (currentSectionValue < 0) return
            when (currentSectionValue) {
                // 0 and 1 always reach the ring and reset tempProgross, so a new section can start
                // from the beginning even after a higher value.
                0, 1 -> {
                    tempProgross = 0
                    setProgress(currentSectionValue)
                }
                else -> {
                    // For example, with tempProgross 40, a reading of 38 is ignored and 45 is
                    // shown and stored.
                    if (currentSectionValue > tempProgross) {
                        tempProgross = currentSectionValue
                        setProgress(currentSectionValue)
                    }
                }
            }
            if (this.isEmpty()) return
            // Picks the item whose mode decides whether tempProgross may fall: the last item once
            // currentSectionIndex reaches the size, otherwise item currentSectionIndex - 1,
            // clamped at 0.
            if (currentSectionIndex >= this.size) {
                if (this.last().mode == FSProgramMode.FIXDISTANCE) {
                    if (currentSectionValue < tempProgross) {
                        tempProgross = currentSectionValue
                    }
                }
            } else {
                // For distance items a lower reading lowers tempProgross without moving the ring.
                // With tempProgross 50, a reading of 30 sets it to 30, so a following 35 is shown;
                // other modes would ignore that 35.
                if (this[(currentSectionIndex - 1).coerceAtLeast(0)].mode == FSProgramMode.FIXDISTANCE) {
                    if (currentSectionValue < tempProgross) {
                        tempProgross = currentSectionValue
                    }
                }
            }
        }

    }

    /**
     * Ends the program once when programIndex is on the last item, by calling stopClick. Unlike
     * setProgress, it does not fire finishedSession.
     */
    fun calculateLastSection(value: Int, mode: FSProgramMode) {
        programItems?.run {
            if (programIndex + 1 == this.size && !isEnd) {
                isEnd = true
                clickListener?.stopClick()
            }
        }
    }

    /**
     * 速度和坡度更新数据 Start
     */
    fun updateTreadSpeedSlope() {
        // Refreshes both treadmill items from the stored treadData, with targets from
        // programItems[programIndex]; it does nothing until tread data exists.
        treadData?.let {
            setHeartCount(it.heartCount)

            // 更新速度
            findViewById<View>(R.id.item_ssr_left)?.run {
                findViewById<TextView>(R.id.tv_ssr_current_value).text = it.speedStr

                // With no items, or with programIndex past the end, the target text keeps its
                // previous value.
                if (programItems.isNullOrEmpty() || programItems?.size!! <= programIndex) {
                } else {
                    val targetSpeed = programItems?.get(programIndex)?.speedStr.toString()
                    targetSpeed?.apply {
                        findViewById<TextView>(R.id.tv_ssr_target_value).text = this
                    }
                }


                findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.apply {
                    this.bgColor = pgBackgroundColor
                    // The bar maximum comes from the reading's pgMaxCount; the current speed value
                    // is written to the bar unscaled.
                    maxCount = it.pgMaxCount.toFloat() // 最大值
                    currentCount = it.speed.toFloat() // 当前值
                    if (!programItems.isNullOrEmpty() && programItems?.size!! > programIndex) {
                        // 设置目标值
                        val speedStr = programItems?.get(programIndex)?.speedStr?.toFloat()
                        speedStr?.run {
                            // Target in tenths, as in setTreadSpeedSlopeTarget: speedStr "5.0"
                            // gives 50.
                            targetValue = (speedStr * 10)
                        }

                    }
                }

            }



            findViewById<View>(R.id.item_ssr_right)?.run {
                // The slope item responds to taps only when the machine reports a non-zero maximum
                // slope.
                if (it.maxSlope != 0) {
                    // 可以设置
                    isClickable = true
                } else {
                    isClickable = false
                }
            }

            // 更新坡度
            findViewById<View>(R.id.item_ssr_right)?.run {
                // Makes the item visible again after the programItems setter hid it for lack of a
                // device.
                setVisible(true)
                findViewById<TextView>(R.id.tv_ssr_current_value).text = it.slopeStr

                // 设置目标值
                if (!programItems.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_ssr_target_value).text =
                        programItems?.get(programIndex)?.slope?.toString()
                            ?: ""
                }

                // Bar maximum from the program's getPgMaxSlope for this reading, or 20 when there
                // is no program.
                val pgMaxCount =
                    smartProgram?.getPgMaxSlope(it) ?: 20
                findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.apply {
                    maxCount = pgMaxCount.toFloat() // 当前值最大值
                    currentCount = it.slope.toFloat() // 当前值
                    if (!programItems.isNullOrEmpty() && programItems?.size!! > programIndex) {
                        programItems?.get(programIndex)?.run {
                            targetValue = this.slope.toFloat() // 目标值
                        }
                    }
                }
            }
        }
    }
    /**
     * 更新数据 End
     */



    /**
     * 更新城市车频率阻力相关数据 Start
     */
    fun updateBicycleFreRes() {
        // Refreshes both bicycle items from the stored bicycleData; it does nothing until bicycle
        // data exists.
        bicycleData?.let {
            // 更新频率
            findViewById<View>(R.id.item_ssr_left)?.run {
                findViewById<TextView>(R.id.tv_ssr_title)?.text =
                    getString(R.string.k_frequency_count)

                findViewById<TextView>(R.id.tv_ssr_current_value).text = it.frequencyStr

                if (!programItems.isNullOrEmpty()) {
                    programItems?.get(programIndex)?.frequency.toString().run {
                        findViewById<TextView>(R.id.tv_ssr_target_value).text = this
                    }
                }

                findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.run {
                    // The frequency bar maximum is the program's pgMaxFrequency, or 20 without a
                    // program.
                    val pgFreMax = smartProgram?.pgMaxFrequency ?: 20
                    maxCount = pgFreMax.toFloat()

                    currentCount = it.frequency.toFloat()
                    if (!programItems.isNullOrEmpty() && programItems?.size!! > programIndex) {
                        programItems?.get(programIndex)?.run {
                            targetValue = this.frequency.toFloat() // 目标值
                        }
                    }
                }
            }

            // 更新阻力

            val resistanceRatio = if (programItems.isNullOrEmpty()){
                0F
            } else {
                // An item's resistance is treated as a percentage: 50 becomes a ratio of 0.5, and
                // a missing value becomes 0.
                val tempProResis = programItems?.get(programIndex)?.resistance?: 0

                tempProResis.toFloat() / 100

            }

            // Maximum resistance level: the device's own maximum when above 0, otherwise the
            // program's max_resistance; the fallback of 8 applies only when there is no program.
            var realRes = if (it.maxResistance > 0) {
                it.maxResistance
            } else {
                smartProgram?.let {
                    // 如果有最大值则优先使用最大值
                    it.max_resistance
                } ?: 8
            }


            // 动态根据阻力等级 或 单车
            findViewById<View>(R.id.item_ssr_right)?.run {
                setVisible(true)
                findViewById<TextView>(R.id.tv_ssr_title)?.text =
                    getString(R.string.k_simple_resist)
                if (it.maxResistance != 0) {
                    // 可以设置
                    isClickable = true
                } else {
                    isClickable = false
                }

                if (!programItems.isNullOrEmpty()) {
                    // The target level rounds up: 50% of 24 gives 12, and 30% of 8 gives 2.4,
                    // shown as 3. The bar target below uses the same value.
                    findViewById<TextView>(R.id.tv_ssr_target_value).text =
                        Math.ceil((resistanceRatio * realRes).toDouble()).toInt().toString()
                }
                findViewById<TextView>(R.id.tv_ssr_current_value).text = it.resistanceStr

                findViewById<FSTargetGradientPGBar>(R.id.pg_ssr)?.run {
                    maxCount = realRes.toFloat() // 最大值
                    currentCount = it.resistance.toFloat() // 当前值
                    if (!programItems.isNullOrEmpty()) {
                        targetValue =
                            Math.ceil((resistanceRatio * realRes).toDouble()).toFloat() // 目标值
                    }
                }
            }

        }
    }
    /**
     * 更新城市车频率阻力相关数据 End
     */


    fun pauseVideo() {
        // pauseVideo, resumeVideo and destroyVideo act only on the ready-panel player; release is
        // called last, when the cover is torn down.
        findViewById<VideoView>(R.id.player_ready)?.pause()
    }

    fun resumeVideo() {
        findViewById<VideoView>(R.id.player_ready)?.resume()
    }

    fun destroyVideo() {
        findViewById<VideoView>(R.id.player_ready)?.release()
    }

    /**
     * After this, onAnimationEnd and the tap handler find no timer, so the settings bar no longer
     * hides automatically.
     */
    fun onDestroy() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        countDownTimer = null
    }
}
