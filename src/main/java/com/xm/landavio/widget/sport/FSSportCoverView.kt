/*
 * Shows a live workout screen: a speed arc, a rank list, a run path or animation, preview data
 * items and tappable speed, slope and resistance controls, all inflated from one layout into this
 * view. Only the constructor taking attributes inflates the layout and wires the listeners; the
 * context-only constructor does neither. After that, callers push device readings through
 * updateTreadData or updateBicycleData, which re-rank users, move the arc and show or hide control
 * panes by the device's maximum slope or resistance. A tap on the cover, when shouldClick is set,
 * runs one AnimatorSet that switches between a compact and an enlarged layout. Every control popup
 * is refused with a toast while startFromWorking is true.
 */
package com.xm.landavio.widget.sport

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.XPopup
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSControlType
import com.xm.blue.constant.FSSportType
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.blue.data.FSRopeDeviceData
import com.xm.blue.data.FSTreadDeviceData
import com.xm.landavio.R
import com.xm.landavio.data.device.FSSportGridIconData
import com.xm.landavio.data.user.FSUserRandomRank
import com.xm.landavio.ext.FSDevicePauseCenterPopup
import com.xm.landavio.util.FSDataUtil
import com.xm.landavio.widget.FSArcProgressView

class FSSportCoverView: FSBaseCoverView {

    /**
     * Built once on first use and reused, so showPauseView(false) dismisses the same instance that
     * showPause put on screen.
     */
    val pausePopup by lazy {
        FSDevicePauseCenterPopup(mContext)
    }

    /**
     * Position in this list plus one is the index handed to dataItemClick, because index 0 belongs
     * to the main tv_value_0 item.
     */
    val itemIds: List<Int> by lazy {
        arrayListOf(R.id.include_item_1, R.id.include_item_2, R.id.include_item_3, R.id.include_item_4)
    }

    /**
     * Gates the cover tap animation; false by default, so taps on the cover do nothing until a
     * caller sets it.
     */
    var shouldClick = false

    var topSettingView: FSSportTopSetting ?= null

    var fsRankView: FSSportRankView? = null
    var fsRunPathView: FSRunPathView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Passing this as the root attaches the layout and returns this view, so view.findViewById
        // and findViewById search the same tree.
        val view = ConstraintLayout.inflate(context, R.layout.view_sport_cover, this)

        // Starts hidden; updateTreadData shows it again only when the treadmill reports a nonzero
        // maxSlope.
        findViewById<View>(R.id.ll_resistance_slope)?.setVisible(false)
        fsRankView = findViewById(R.id.rank_view)
        fsRunPathView = findViewById(R.id.run_path)
        fsPreDataPane = view.findViewById(com.landavio.R.id.pre_data)
        // Taps on a pre-data item are passed on by their index to clickListener, and do nothing
        // while it is null.
        fsPreDataPane?.clickListener = object : FSSportPreDataView.FSPreDataViewClickListener {
            override fun itemClick(index: Int) {
                clickListener?.dataItemClick(index)
            }
        }
        val tvValue = view.findViewById<TextView>(R.id.tv_value_0)
        val tvUnit = view.findViewById<TextView>(R.id.tv_unit_0)
        // Slot 0 of tvLists is the main value pair; setItem later writes into whichever slot
        // currentPreviewDataItemIndex selects, so the order of these adds sets the slot numbering.
        tvLists?.add(arrayListOf(tvValue, tvUnit))

        tvValue?.setOnClickListener {
            dataItemClick(it, 0)
        }

        if (itemIds.size - 1 >= 0) {
            // Runs item = 1..4 against itemIds[0..3], e.g. item 2 wires include_item_2 with click
            // index 2. If a layout is missing, setUpItem adds nothing, so later tvLists slots
            // shift down by one against their click index.
            for (item in 1..itemIds.size) {
                setUpItem(itemIds[item - 1], item, view)
            }
        }

        findViewById<FSArcProgressView>(R.id.arc_progress)?.setProgress(0)

        topSettingView = findViewById(R.id.top_setting)
        // Shows the connected icon only when a device is already connected at construction time.
        FSBlueManager.instance.connBlueDevice?.let {
            topSettingView?.setBleConnected()
        }
        view.click {
            if (!shouldClick) return@click
            // Ignores taps while the previous toggle is still running, so two sets never fight
            // over the same views.
            if (animatorSet != null && animatorSet?.isRunning == true) {
                return@click
            }
            animatorSet = AnimatorSet()
            // The arc's visibility is read as the current mode. The two branches mirror each
            // other: arc 1.05 to 1.5 and back, rank and stop 1 to 1.25 and back, top setting and
            // pre-data moved by 40dp and 135dp, with the first boolean flipped.
            if (findViewById<FSArcProgressView>(R.id.arc_progress).visibility == View.VISIBLE) {
                val cyclerChange = getValueAnimator(findViewById(R.id.arc_progress), 1.05f, 1.5f, false, true)

                val rankChange = getValueAnimator(findViewById(R.id.rank_view), 1f, 1.25f, false, false)

                val stopChange = getValueAnimator(findViewById(R.id.ll_stop), 1f, 1.25f, false, false)

                val topChange = getValueAnimationTr(findViewById(R.id.top_setting), false, dp2px(40).toFloat(), true, true)

                val preDataChange = getValueAnimationTr(findViewById(R.id.pre_data), false, dp2px(135).toFloat(), false, true)
                // With the rank hidden, its animator is left out so the hidden view is not scaled.
                if (hideRankFlag) {
                    animatorSet?.playTogether(cyclerChange, stopChange, topChange, preDataChange)
                } else {
                    animatorSet?.playTogether(cyclerChange, rankChange, stopChange, topChange, preDataChange)
                }
                animatorSet?.start()
            } else {
                val cyclerChange = getValueAnimator(findViewById(R.id.arc_progress), 1.5f, 1.05f, true, true)

                val rankChange = getValueAnimator(findViewById(R.id.rank_view), 1.25f, 1f, true, false)

                val stopChange = getValueAnimator(findViewById(R.id.ll_stop), 1.25f, 1f, true, false)

                val topChange = getValueAnimationTr(findViewById(R.id.top_setting), true, dp2px(40).toFloat(), true, true)

                val preDataChange = getValueAnimationTr(findViewById(R.id.pre_data), true, dp2px(135).toFloat(), false, true)
                if (hideRankFlag) {
                    animatorSet?.playTogether(cyclerChange, stopChange, topChange, preDataChange)
                } else {
                    animatorSet?.playTogether(cyclerChange, rankChange, stopChange, topChange, preDataChange)
                }
                animatorSet?.start()
            }
        }
        // Swallow taps on the rank view so they don't reach the cover view
        findViewById<FSSportRankView>(R.id.rank_view)?.click {

        }

        // Arc and speed_control both open the tread speed popup; setAnimationVisible makes the arc
        // unclickable later.
        findViewById<FSArcProgressView>(R.id.arc_progress)?.click {
            if (startFromWorking) {
                toast(context.getString(R.string.k_tip_control))
                return@click
            }
            showControlPopup(FSControlType.TREADSPEED)
        }
        findViewById<View>(R.id.speed_control)?.click {
            if (startFromWorking) {
                toast(context.getString(R.string.k_tip_control))
                return@click
            }
            showControlPopup(FSControlType.TREADSPEED)
        }
        // bb_slope_control and ll_bb_slope_slope both open the bicycle slope popup, while
        // ll_resistance_slope opens the tread slope popup and shows slopeStr in updateTreadData.
        findViewById<View>(R.id.bb_slope_control)?.click {
            if (startFromWorking) {
                toast(context.getString(R.string.k_tip_control))
                return@click
            }
            showControlPopup(FSControlType.BICYCLESLOPE)
        }
        findViewById<View>(R.id.ll_resistance_slope)?.click {
            if (startFromWorking) {
                toast(context.getString(R.string.k_tip_control))
                return@click
            }
            showControlPopup(FSControlType.TREADSLOPE)
        }
        findViewById<View>(R.id.ll_bb_resis_slope)?.click {
            if (startFromWorking) {
                toast(context.getString(R.string.k_tip_control))
                return@click
            }
            showControlPopup(FSControlType.BICYCLERESISTANCE)
        }
        findViewById<View>(R.id.ll_bb_slope_slope)?.click {
            if (startFromWorking) {
                toast(context.getString(R.string.k_tip_control))
                return@click
            }
            showControlPopup(FSControlType.BICYCLESLOPE)
        }

        // Set again to the same string by setControlType for TREAD.
        findViewById<View>(R.id.slope_control)?.findViewById<TextView>(R.id.tv_control_title)?.text =
                context.getString(R.string.k_simplebevel)

        // These two go through helper methods that repeat the same startFromWorking check before
        // opening a popup.
        findViewById<View>(R.id.resistance_control)?.click {
            showResistancePane(context)
        }

        findViewById<View>(R.id.slope_control)?.click {
            showSlopPane(context, FSControlType.TREADSLOPE)
        }

        findViewById<View>(R.id.ll_stop)?.click {
            showStopCover()
        }

        findViewById<View>(R.id.ll_video_control)?.apply {
            // Replay and over do nothing but the toast while videoClick is null.
            findViewById<LinearLayout>(R.id.ll_replay)?.click {
                videoClick?.replay()
            }
            findViewById<LinearLayout>(R.id.ll_over)?.click {
                toast(resources.getString(R.string.k_end))
                videoClick?.over()
            }
        }
    }

    fun setTopSettingMaxProgress(progress: Int) {
        topSettingView?.setMaxProgress(progress)
    }

    fun setTopSettingCurrentProgress(progress: Int) {
        topSettingView?.setCurrentProgress(progress)
    }

    /**
     * The rank view gets the list sorted by distance, largest first, e.g. distances 3, 5, 1 become
     * 5, 3, 1; the run path gets the list in its given order.
     */
    fun setRankList(list: List<FSUserRandomRank>) {
        fsRankView?.let {
            it.setList(list.sortedWith(Comparator { o1, o2 ->
                o2.distance.compareTo(o1.distance)
            }))
        }
        fsRunPathView?.setRunUser(list)
    }

    /**
     * Sets the arc's full-scale value that later setProgress and setBicycleSpeed readings are
     * drawn against.
     */
    fun setMaxSpeed(maxSpeed: Int) {
        findViewById<FSArcProgressView>(R.id.arc_progress)?.setTotalProgress(maxSpeed)
    }

    fun updateBlueIcon() {
        if (FSBlueManager.instance.connBlueDevice != null || FSBlueManager.instance.connWearDevice != null) {
            topSettingView?.setBleConnected()
        }
        if (FSBlueManager.instance.connBlueDevice == null && FSBlueManager.instance.connWearDevice == null) {
            topSettingView?.setBleConnected()
        }
    }

    /**
     * A mechanical treadmill hides the animation and leaves the run path alone; any other type
     * shows the animation and removes the run path. In both cases the arc stops taking clicks.
     */
    fun setAnimationVisible(sportType: FSSportType) {
        when (sportType) {
            FSSportType.MechanicalTreadmill -> {
                findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.setVisible(false)
            }
            else -> {
                findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.setVisible(true)
                findViewById<FSRunPathView>(R.id.run_path)?.setGone(true)
            }
        }
        findViewById<FSArcProgressView>(R.id.arc_progress)?.isClickable = false
    }

    /**
     * Reverses the non-mechanical case of setAnimationVisible: the animation goes and the run path
     * comes back.
     */
    fun hideBicycleAnimation() {
        findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.setGone(true)
        findViewById<FSRunPathView>(R.id.run_path)?.setVisible(true)
    }

    fun hideAnimationView() {
        findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.setGone(true)
    }

    private fun showResistancePane(context: Context) {
        if (startFromWorking) {
            toast(context.getString(R.string.k_tip_control))
            return
        }
        showControlPopup(FSControlType.BICYCLERESISTANCE)
    }

    private fun showSlopPane(context: Context, controlType: FSControlType) {
        if (startFromWorking) {
            toast(context.getString(R.string.k_tip_control))
            return
        }
        showControlPopup(controlType)
    }

    /**
     * Falls back to filling tvLists through setTvListData when the layout has no pre_data pane.
     */
    fun setUpPreDataItem(iconsData: List<FSSportGridIconData>) {
        if (findViewById<FSSportPreDataView>(R.id.pre_data) == null) {
            setTvListData(iconsData)
            return
        }
        findViewById<FSSportPreDataView>(R.id.pre_data)?.setUpPreDataItem(iconsData)
    }

    private fun setUpItem(resouceId: Int, index: Int, view: View) {
        // A missing layout is skipped entirely: no tvLists entry and no click listener.
        val layout = view.findViewById<LinearLayout>(resouceId) ?: return
        // Each pair is stored as [value, title], matching the order setItem writes into.
        tvLists?.add(arrayListOf(layout.findViewById(R.id.tv_pre_data_value), layout.findViewById(R.id.tv_pre_data_title)))
        layout.setOnClickListener {
            dataItemClick(it, index)
        }
    }

    /**
     * Writes into slot currentPreviewDataItemIndex only when it is in range and holds exactly two
     * views. It then records the grid index in positions, with 0 when it is null, and passes it to
     * setTargetIndex. The data also goes to the pre-data pane.
     */
    fun setItem(gridData: FSSportGridIconData) {
        if (tvLists != null && tvLists!!.size > currentPreviewDataItemIndex) {
            val view = tvLists!![currentPreviewDataItemIndex]
            if (view != null && view.size == 2) {
                view[0]?.text = gridData.value
                view[1]?.text = gridData.title
            }
        }
        if (positions != null && currentPreviewDataItemIndex < positions!!.size) {
            positions!![currentPreviewDataItemIndex] = gridData.index ?: 0
            setTargetIndex(positions!![currentPreviewDataItemIndex])
        }
        fsPreDataPane?.setItem(gridData)
    }

    /**
     * The view is invalidated after the length is set so the new path is drawn.
     */
    fun setRunLength(length: Int) {
        findViewById<FSRunPathView>(R.id.run_path).setLength(length.toFloat(),false)
        findViewById<FSRunPathView>(R.id.run_path).invalidate()
    }

    /**
     * Does nothing while controlPlate or its value view is null.
     */
    fun setControlValue(value: String) {
        controlPlate?.tvCurrentValue?.text = value
    }

    /**
     * Only TREAD changes anything: it retitles the speed and slope panes and hides the distance
     * bar; every other type leaves the view as it is.
     */
    fun setControlType(sportType: FSSportType) {
        when (sportType) {
            FSSportType.TREAD -> {
                findViewById<View>(R.id.speed_control)?.apply {
                    val tvTitle = findViewById<TextView>(R.id.tv_control_title)
                    tvTitle?.text = mContext.getText(R.string.speed)
                }
                findViewById<View>(R.id.slope_control)?.apply {
                    val tvTitle = findViewById<TextView>(R.id.tv_control_title)
                    tvTitle?.text = mContext.getText(R.string.k_simplebevel)
                }
                findViewById<ProgressBar>(R.id.distance_progress_bar)?.setVisible(false)
            }
            else -> {

            }
        }
    }

    /**
     * The popup takes no focus and cannot be closed by touching outside it, so only
     * showPauseView(false) or the popup itself closes it.
     */
    private fun showPause() {
        XPopup.Builder(context)
                .shadowBgColor(Color.parseColor("#509a9a9a"))
                .isRequestFocus(false)
                .dismissOnTouchOutside(false)
                .asCustom(pausePopup)
                .show()
    }

    /**
     * True shows the pause popup; false dismisses it only if it is still showing.
     */
    fun showPauseView(boolean: Boolean) {
        if (boolean) {
            showPause()
        } else {
            if (!pausePopup.isDismiss()) {
                pausePopup.dismiss()
            }
        }
    }

    fun showProgressBar() {
        findViewById<ProgressBar>(R.id.distance_progress_bar)?.setVisible(true)
    }

    fun hideRunPath() {
        findViewById<FSRunPathView>(R.id.run_path)?.setVisible(false)
    }

    fun hideRotateButton() {
        topSettingView?.hideRotateButton()
    }

    /**
     * Gives the value text of each of the three slope and resistance panes the same drawable; a
     * pane missing from the layout is skipped.
     */
    fun setLightGrayBackground() {
        fsPreDataPane?.setLightGrayBackground()
        topSettingView?.setLightGrayBackground()
        val resisSlopeView = findViewById<View>(R.id.ll_resistance_slope)
        if (resisSlopeView != null) {
            val numTvSlope = resisSlopeView.findViewById<TextView>(R.id.tv_control_value)
            numTvSlope?.background = resisSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
        }
        val bbslopeSlopeView = findViewById<View>(R.id.ll_bb_slope_slope)
        if (bbslopeSlopeView != null) {
            val numTvSlope = bbslopeSlopeView.findViewById<TextView>(R.id.tv_control_value)
            numTvSlope?.background = bbslopeSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
        }
        val bbresisSlopeView = findViewById<View>(R.id.ll_bb_resis_slope)
        if (bbresisSlopeView != null) {
            val numTvResis = bbresisSlopeView.findViewById<TextView>(R.id.tv_control_value)
            numTvResis?.background = bbresisSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
        }
    }

    /**
     * Removes the animation and clears the background colour before applying the lighter pane
     * styling.
     */
    fun setLightGrayBackGround20() {
        hideAnimationView()
        val clBackground = findViewById<ConstraintLayout>(R.id.cl_background)
        clBackground?.setBackgroundColor(Color.TRANSPARENT)
        setLightGrayBackground10()
    }

    /**
     * Also restyles the ll_slope_bg container of each pane besides its value text, then the top
     * setting and rank view.
     */
    fun setLightGrayBackground10() {
        fsPreDataPane?.setLightGrayBackground10()
        // 设置斜坡背景
        val llSlopeBg = findViewById<ConstraintLayout>(R.id.ll_slope_bg)
        val resisSlopeView = findViewById<View>(R.id.ll_resistance_slope)
        if (resisSlopeView != null) {
            val llSlopeBg = resisSlopeView.findViewById<ConstraintLayout>(R.id.ll_slope_bg)
            llSlopeBg?.background = resisSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
            val numTvSlope = resisSlopeView.findViewById<TextView>(R.id.tv_control_value)
            numTvSlope?.background = resisSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
        }
        val bbresisSlopeView = findViewById<View>(R.id.ll_bb_resis_slope)
        if (bbresisSlopeView != null) {
            val llResisBg = bbresisSlopeView.findViewById<ConstraintLayout>(R.id.ll_slope_bg)
            llResisBg?.background = bbresisSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
            val numTvResis = bbresisSlopeView.findViewById<TextView>(R.id.tv_control_value)
            numTvResis?.background = bbresisSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
        }
        val bbslopeSlopeView = findViewById<View>(R.id.ll_bb_slope_slope)
        if (bbslopeSlopeView != null) {
            val llSlopeBg = bbslopeSlopeView.findViewById<ConstraintLayout>(R.id.ll_slope_bg)
            llSlopeBg?.background = bbslopeSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
            val numTvSlope = bbslopeSlopeView.findViewById<TextView>(R.id.tv_control_value)
            numTvSlope?.background = bbslopeSlopeView.context.getDrawable(R.drawable.black_right_radius_shape_tr15)
        }
        topSettingView?.setLightGrayBackground10()
        findViewById<FSSportRankView>(R.id.rank_view)?.setLightGrayBackground10()
    }
    /**
     * Set only by hideRank and never cleared here, so after showRank the rank view still stays out
     * of the cover tap animation.
     */
    var hideRankFlag = false

    fun hideRank() {
        hideRankFlag = true
        findViewById<FSSportRankView>(R.id.rank_view)?.setVisible(false)
    }

    /**
     * Shows the view only; hideRankFlag keeps its value.
     */
    fun showRank() {
        findViewById<FSSportRankView>(R.id.rank_view)?.setVisible(true)
    }

    fun showVideoControl() {
       findViewById<View>(R.id.ll_video_control)?.setVisible(true)
    }

    /**
     * Pairs with showVideoControl, which makes the same view visible again.
     */
    fun hideVideoControl() {
        findViewById<View>(R.id.ll_video_control)?.setGone(true)
    }

    fun refreshPositions() {
    }

    override fun updateTreadData(tread: FSTreadDeviceData) {
        // Other users only get the current time; only the user's own entry gets a new distance,
        // e.g. 1234 becomes 1.234f before FSDataUtil.getFloat(data, 2). The list is then re-sorted
        // by realTimeDistance, largest first, and each entry's index is set to its 1-based
        // position.
        findViewById<FSSportRankView>(R.id.rank_view)?.let {
            it.userRanks?.forEach { userRank ->
                if (!userRank.myself) {
                    userRank.realTime = tread.time
                } else {
                    val data = tread.distance / 1000f
                    userRank.realTimeDistance = FSDataUtil.getFloat(data, 2)
                }
            }
            it.userRanks = it.userRanks?.sortedByDescending { userRank ->
                userRank.realTimeDistance
            }
            val list = it.userRanks
            if (list != null) {
                list.forEach { userRank ->
                    userRank.index = list.indexOf(userRank) + 1
                }
                it.setList(list)
            }
        }

        findViewById<FSArcProgressView>(R.id.arc_progress)?.let {
            // The mile flag is set before the speed so the progress is applied with the current
            // unit setting.
            it.setIsMile(tread.isMile)
            it.setProgress(tread.speed)
        }
        findViewById<View>(R.id.speed_control)?.let {
            it.findViewById<TextView>(R.id.tv_control_value).text = tread.speedStr
        }
        topSettingView?.setHeartCount(tread.heartCount)
        // A maxSlope of 0 hides both tread slope panes; otherwise both are shown and given the
        // same slopeStr.
        if (tread.maxSlope == 0) {
            findViewById<View>(R.id.slope_control)?.setVisible(false)
            findViewById<View>(R.id.ll_resistance_slope)?.setVisible(false)
        } else {
            findViewById<View>(R.id.slope_control)?.setVisible(true)
            findViewById<View>(R.id.ll_resistance_slope)?.setVisible(true)
            findViewById<View>(R.id.slope_control)?.let {
                it.findViewById<TextView>(R.id.tv_control_value).text = tread.slopeStr
            }

            findViewById<View>(R.id.ll_resistance_slope)?.let {
                val slope = it.findViewById<TextView>(R.id.tv_control_value)
                slope?.text = tread.slopeStr
            }
        }

    }

    override fun updateBicycleData(bicycle: FSBicycleDeviceData) {
        // Ranks users the same way as updateTreadData, but with the bicycle's time and distance.
        findViewById<FSSportRankView>(R.id.rank_view)?.let {
            it.userRanks?.forEach { userRank ->
                if (!userRank.myself) {
                    userRank.realTime = bicycle.time
                } else {
                    val data = bicycle.distance / 1000f
                    userRank.realTimeDistance = FSDataUtil.getFloat(data, 2)
                }
            }
            it.userRanks = it.userRanks?.sortedByDescending { userRank ->
                userRank.realTimeDistance
            }
            val list = it.userRanks
            if (list != null) {
                list.forEach { userRank ->
                    userRank.index = list.indexOf(userRank) + 1
                }
                it.setList(list)
            }
        }
        findViewById<FSArcProgressView>(R.id.arc_progress)?.setBicycleSpeed(bicycle.speed)
        findViewById<FSArcProgressView>(R.id.arc_progress)?.setIsMile(bicycle.isMile)
        topSettingView?.setHeartCount(bicycle.heartCount)
        // The tread speed and slope panes are always removed for a bicycle, whatever its readings.
        findViewById<View>(R.id.speed_control)?.setGone(true)
        findViewById<View>(R.id.slope_control)?.setGone(true)

        // A maxResistance of 0 removes both resistance panes; otherwise both are shown, titled and
        // given resistanceStr.
        if (bicycle.maxResistance == 0) {
            findViewById<View>(R.id.resistance_control)?.setGone(true)
            findViewById<View>(R.id.ll_bb_resis_slope)?.setGone(true)
        } else {
            findViewById<View>(R.id.resistance_control)?.setVisible(true)
            findViewById<View>(R.id.ll_bb_resis_slope)?.setVisible(true)
            findViewById<View>(R.id.resistance_control)?.let {
                it.findViewById<TextView>(R.id.tv_control_title).text =
                        it.context.getString(R.string.k_simple_resist)
                it.findViewById<TextView>(R.id.tv_control_value).text =
                        bicycle.resistanceStr.toString()
            }
            findViewById<View>(R.id.ll_bb_resis_slope)?.let {
                it.findViewById<TextView>(R.id.tv_zoom_out_title)?.text = it.context.getString(R.string.k_simple_resist)
                it.findViewById<TextView>(R.id.tv_control_value)?.text =
                        bicycle.resistanceStr
            }
        }

        // A maxSlope of 0 removes only ll_bb_slope_slope; bb_slope_control keeps whatever
        // visibility it already had.
        if (bicycle.maxSlope == 0) {
            findViewById<View>(R.id.ll_bb_slope_slope)?.setGone(true)
        } else {
            findViewById<View>(R.id.bb_slope_control)?.setVisible(true)
            findViewById<View>(R.id.ll_bb_slope_slope)?.setVisible(true)
            findViewById<View>(R.id.bb_slope_control)?.let {
                it.findViewById<TextView>(R.id.tv_control_title).text =
                        it.context.getString(R.string.k_simplebevel)
                it.findViewById<TextView>(R.id.tv_control_value).text = bicycle.slopeStr
            }
            findViewById<View>(R.id.ll_bb_slope_slope)?.let {
                it.findViewById<TextView>(R.id.tv_zoom_out_title)?.text = it.context.getString(R.string.k_simplebevel)
                it.findViewById<TextView>(R.id.tv_control_value)?.text =
                        bicycle.slopeStr
            }
        }
    }

    override fun updateRopeData(data: FSRopeDeviceData) {

    }

    /**
     * Applies the lighter pane styling first, then a solid background colour and a different
     * Lottie animation file.
     */
    fun setBoatBackground() {
        setLightGrayBackground10()
        findViewById<ConstraintLayout>(R.id.cl_background)
                ?.setBackgroundColor(Color.parseColor("#0791BE"))
        findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.apply {
            setAnimation("boatOffBankData.json")
        }
    }

    fun setEllipticalAnimationJson() {
        findViewById<LottieAnimationView>(R.id.lottie_animation_view)?.apply {
            setAnimation("tuoyuanjiData.json")
        }
    }

    /**
     * Callbacks for the replay and over buttons in the video control bar.
     */
    interface FSVideoClickListener {
        fun replay()
        fun over()
    }

    /**
     * While null, replay does nothing and over only shows its toast.
     */
    var videoClick: FSVideoClickListener?  = null
}
