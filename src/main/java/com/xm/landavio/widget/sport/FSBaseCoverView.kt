/*
 * Base layout for a sport-session cover screen that takes device data from a rope, treadmill or
 * bicycle device and hands each update to a subclass hook. It also opens XPopup panels for device
 * controls, the stop/keep dialog and a right-side preview strip, and it drives slide animations on
 * child views. Assigning a device property copies that device's deviceData into the matching data
 * property, whose setter then calls the abstract update method. The currently previewed item index
 * is shared with the preview pane and with the right-side strip while it is showing. Click events
 * are forwarded to a single optional FSCoverViewClickListener.
 */
package com.xm.landavio.widget.sport

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.getScreenHeight
import androids.indira.ktx.ext.getScreenWidth
import androids.indira.ktx.ext.setVisible

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSControlType
import com.xm.blue.data.FSBicycleDeviceData
import com.xm.blue.data.FSRopeDeviceData
import com.xm.blue.data.FSTreadDeviceData
import com.xm.blue.device.FSBicycleDevice
import com.xm.blue.device.FSRopeDevice
import com.xm.blue.device.FSTreadDevice
import com.xm.landavio.bean.EventMessage
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.device.FSSportGridIconData
import com.xm.landavio.ext.FSControlPanePopup
import com.xm.landavio.ext.FSDeviceStopCenterPopup
import com.xm.landavio.ext.FSRightPreviewDataDraw

import org.greenrobot.eventbus.EventBus

/**
 * Only the two-argument constructor creates controlPlate, rightDataPlate and tvLists, so members
 * that read those lateinit fields need a view built with attributes.
 */
abstract class FSBaseCoverView: ConstraintLayout {
    var fsPreDataPane: FSSportPreDataView? = null
    /**
     * Each row is a pair of TextViews, value then title; a row of any other size is skipped by
     * setTvListData.
     */
    lateinit var tvLists: MutableList<List<TextView>>
    /**
     * Maps a row or preview slot to an index in the icon data list; the default is the identity
     * mapping for five slots.
     */
    var positions: MutableList<Int> = mutableListOf(0, 1, 2, 3, 4)
    lateinit var controlPlate: FSControlPanePopup
    lateinit var rightDataPlate: FSRightPreviewDataDraw
    /**
     * The index is pushed to the preview pane when one is set, and to the right-side strip only
     * while it is showing; it must stay within the bounds of positions, or getTargetIndex throws.
     */
    var currentPreviewDataItemIndex = 0
        set(value) {
            field = value
            fsPreDataPane?.currentIndex = value
            if (rightDataPlate!= null && rightDataPlate.isShow) {
                rightDataPlate.currentIndex = value
            }
        }

    private var targetIndex = 0

    /**
     * The value stored here is not read by getTargetIndex, which works it out from positions
     * instead.
     */
    fun setTargetIndex(index: Int) {
        targetIndex = index
    }

    // The target is the position mapped to the currently previewed item
    fun getTargetIndex(): Int {
        return positions.get(currentPreviewDataItemIndex)
    }

    /**
     * Created on first use only.
     */
    val mBlueManager by lazy { FSBlueManager.getInstance() }

    /**
     * The field is set before ropeData is filled in, so updateRopeData already sees the new
     * device.
     */
    var ropeDevice: FSRopeDevice? = null
        set(value) {
            field = value
            if (value != null) {
                ropeData = value.deviceData
            }
        }

    var ropeData: FSRopeDeviceData? = null
        set(value) {
            field = value
            if (value != null) {
                updateRopeData(value)
            }

        }

    protected abstract fun updateRopeData(ropeData: FSRopeDeviceData)

    /**
     * Unlike ropeDevice, the data is assigned before the field, so updateTreadData runs while
     * treadDevice still holds the previous device.
     */
    var treadDevice: FSTreadDevice? = null
        set(value) {
            if (value != null) {
                treadData = value.deviceData
            }
            field = value
        }

    var bicycleDevice: FSBicycleDevice? = null
        set(value) {
            if (value != null) {
                bicycleData = value.deviceData
            }
            field = value
        }

    /**
     * updateTreadData runs before the field is stored, so during the hook the treadData property
     * still returns the old value; null clears the field without calling the hook.
     */
    var treadData: FSTreadDeviceData? = null
        set(value) {
            if (value != null) {
                updateTreadData(value)
            }
            field = value
        }

    /**
     * Same order as treadData: the hook sees the new value as its argument while bicycleData still
     * holds the previous one.
     */
    var bicycleData: FSBicycleDeviceData? = null
        set(value) {
            if (value != null) {
                updateBicycleData(value)
            }
            field = value
        }

    protected abstract fun updateTreadData(data: FSTreadDeviceData)

    protected abstract fun updateBicycleData(data: FSBicycleDeviceData)

    var showRightDataPlate: Boolean = false

    var startFromWorking: Boolean = false

    var animatorSet: AnimatorSet? = null

    var isFixProgram = false
    var showKeepButton = false

    fun hideRightDataPlate() {
        if (rightDataPlate != null && rightDataPlate.isShow) {
            rightDataPlate.dismiss()
        }
    }

    /**
     * For example, with positions [3, 1, 2, 0, 4], row 0 shows iconsData[3] and row 3 shows
     * iconsData[0]. iconsData must hold an entry at each mapped position, and tvLists must not
     * have more rows than positions.
     */
    fun setTvListData(iconsData: List<FSSportGridIconData>) {
        tvLists?.forEach {
            if (it.size == 2) {
                // indexOf compares by equality, so two equal rows would both resolve to the first
                // one's index.
                val index = tvLists.indexOf(it)
                val i = positions[index]
                it[0]?.text = iconsData[i].value
                it[1]?.text = iconsData[i].title
            }
        }
    }

    /**
     * Vertical offset handed to the control popup; it is set from the screen height in the
     * constructor and in setScreenOrientation.
     */
    protected var controlPlateOffY = 0

    /**
     * Lazy so that it is built after mContext has been assigned by a constructor.
     */
    val stopPopup: FSDeviceStopCenterPopup by lazy { FSDeviceStopCenterPopup(mContext) }

    protected fun dataItemClick(v: View, index: Int) {
        if (clickListener != null) {
            clickListener!!.dataItemClick(index)
        }
    }

    var clickListener: FSCoverViewClickListener? = null

    interface FSCoverViewClickListener {
        fun actionClick()
        fun controlPaneBackgroundClick()
        fun nextSection()
        fun readyTimeSkip()
        fun dataItemClick(index: Int)
        fun keepClick(recovery: Boolean)
        fun stopClick()
    }

    /**
     * Both kinds of data are passed on when both are present, with the bicycle values set last.
     * All settings are applied only if the popup reports itself as shown after show().
     */
    protected fun showControlPopup(type: FSControlType) {
        XPopup.Builder(mContext)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .hasBlurBg(false)
                .hasShadowBg(false)
                .isRequestFocus(false)
                .offsetY(controlPlateOffY)
                .asCustom(controlPlate)
                .show()
        if (controlPlate.isShow) {
            controlPlate.controlType = type
            if (treadData != null) {
                controlPlate.setDeviceData(treadData!!)
            }
            if (bicycleData != null) {
                controlPlate.setDeviceData(bicycleData!!)
            }
            if (treadDevice != null) {
                controlPlate.treadDevice = treadDevice!!
            }
            if (bicycleDevice != null) {
                controlPlate.bicycleDevice = bicycleDevice!!
            }
        }
    }

    fun setConnectFromWorking(working: Boolean) {
        startFromWorking = working
    }

    /**
     * Example: a screen 1080 px high gives 356 px in landscape (0.33) and 486 px in portrait
     * (0.45).
     */
    fun setScreenOrientation(land: Boolean) {
        this.controlPlateOffY = if (land) {
            (XPopupUtils.getScreenHeight(mContext) * 0.33f).toInt()
        } else {
            (XPopupUtils.getScreenHeight(mContext) * 0.45f).toInt()
        }
    }

    /**
     * The listener is told keepClick(false) before the dialog opens. When the keep button is
     * offered, a touch outside does not dismiss the dialog.
     */
    fun showStopCover() {
        clickListener?.keepClick(false)
        stopPopup.showKeepButton = showKeepButton
        XPopup.Builder(mContext)
                .shadowBgColor(Color.parseColor("#46000000"))
                .isRequestFocus(false)
                .dismissOnTouchOutside(!showKeepButton)
                .asCustom(stopPopup)
                .show()
        if (stopPopup.isShow) {
            // && binds tighter than ||, so any rope session posts Pause; otherwise Pause is posted
            // only for a non-fixed program that shows the keep button.
            if (!isFixProgram && showKeepButton || ropeData != null) {
                EventBus.getDefault().post(EventMessage(FSConstants.Pause, "pause"))
            }
            // The listener is replaced on every show. Stop only forwards to clickListener, while
            // keep first posts Recovery and then reports keepClick(true).
            stopPopup.stopClickListener = object : FSDeviceStopCenterPopup.FSDeviceStopClickListener {
                override fun click() {
                    if (clickListener != null) {
                        clickListener!!.stopClick()
                    }
                }

                override fun keep() {
                    EventBus.getDefault().post(EventMessage(FSConstants.Recovery, "pause"))
                    if (clickListener != null) {
                        clickListener!!.keepClick(true)
                    }
                }
            }
        }
    }

    /**
     * The strip is placed 105 dp from the right edge and centred vertically for a 180 dp height;
     * for example, a 1080 px screen with 180 dp equal to 540 px gives a y offset of 270 px.
     * Touches pass through to the views behind it.
     */
    fun showRightDataArrow() {
        showRightDataPlate = true
        XPopup.Builder(mContext)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .hasBlurBg(false)
                .hasShadowBg(false)
                .isRequestFocus(false)
                .dismissOnTouchOutside(false)
                .isClickThrough(true)
                .offsetX(mContext.getScreenWidth() - mContext.dp2px(105f))
                .offsetY((mContext.getScreenHeight() - mContext.dp2px(180f))/2)
                .asCustom(rightDataPlate)
                .show()
    }

    lateinit var mContext: Context

    constructor(context: Context): super(context) {
        mContext = context
    }

    /**
     * The control popup offset starts at the landscape ratio of 0.33 of the screen height until
     * setScreenOrientation changes it.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        mContext = context
        controlPlate = FSControlPanePopup(context)
        rightDataPlate = FSRightPreviewDataDraw(context)
        controlPlateOffY = (XPopupUtils.getScreenHeight(mContext) * 0.33).toInt()
        tvLists = arrayListOf()
    }

    /**
     * Forward runs 0 to 1 and hides the view on the last frame, leaving it shifted by -move.
     * Reverse runs 1 to 0, shows the view on its first frame and brings it back to zero. The view
     * moves vertically only when exit and up are both true. Example: move 200 forward leaves
     * translationX at -200 with the view hidden.
     */
    protected fun getValueAnimationTr(view: View, reverse: Boolean, move: Float, up: Boolean, exit: Boolean): ValueAnimator {
        val valueAnimator: ValueAnimator = if (reverse) {
            ValueAnimator.ofFloat(1f, 0f)
        } else {
            ValueAnimator.ofFloat(0f, 1f)
        }
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                if (animation != null) {
                    val value = animation.animatedValue as Float
                    if (!reverse && value == 1f) {
                        view.setVisible(false)
                    } else if (reverse && value == 1f) {
                        view.setVisible(true)
                    }
                    if (exit && up) {
                        view.translationY = -move * value
                    } else {
                        view.translationX = -move * value
                    }
                }
            }
        })
        valueAnimator.duration = 300L
        valueAnimator.interpolator = DecelerateInterpolator()

        return valueAnimator
    }

    /**
     * Animates a constraint bias rather than a translation, vertical when up is set and horizontal
     * otherwise. Forward with start 0.5 and target 0 gives a bias of 0.25 halfway through.
     * Visibility changes as in getValueAnimationTr.
     */
    protected fun getValueAnimator(view: View, startBias: Float, targetBias: Float, reverse: Boolean, up: Boolean): ValueAnimator {
        val valueAnimator: ValueAnimator = if (reverse) {
            ValueAnimator.ofFloat(1f, 0f)
        } else {
            ValueAnimator.ofFloat(0f, 1f)
        }
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                if (animation != null) {
                    val value = animation.animatedValue as Float
                    if (!reverse && value == 1f) {
                        view.setVisible(false)
                    } else if (reverse && value == 1f) {
                        view.setVisible(true)
                    }
                    val layoutParams = view.layoutParams as LayoutParams
                    if (up) {
                        if (!reverse) {
                            layoutParams.verticalBias = startBias + (targetBias - startBias) * value
                        } else {
                            // In reverse the value runs from 1 to 0, so 1-value moves the bias
                            // from the start to the target either way round, as going forward.
                            layoutParams.verticalBias = startBias - (startBias - targetBias) * (1-value)
                        }
                    } else {
                        if (!reverse) {
                            layoutParams.horizontalBias = startBias + (targetBias - startBias) * value
                        } else {
                            layoutParams.horizontalBias = startBias - (startBias - targetBias) * (1-value)
                        }
                    }
                    // Assigning the params back is what makes the new bias take effect in layout;
                    // changing the object alone does not re-lay out the view.
                    view.layoutParams = layoutParams
                }
            }
        })
        // Both animators use the same 300 ms decelerating timing.
        valueAnimator.duration = 300L
        valueAnimator.interpolator = DecelerateInterpolator()

        return valueAnimator
    }

}
