/*
 * Shows one training plan's details and starts that plan on a treadmill. onCreated requests the
 * plan by the "PlanMid" bundle string. An observer on myPlanDetailLiveData then fills the title,
 * three summary tiles, the background image and the numbered list in mAdapter. The start button
 * calls scanAndShowPop, and connectedSuccess, a hook of FSScanConnectActivity, picks the next step
 * from the device status. Window styling is split across doBindBefore, doContentViewed and
 * topItemClick.
 */
package com.xm.landavio.ui.plan

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.dev.load
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.adapter.MyPlanDetailAdapter
import com.xm.landavio.base.FSScanConnectActivity
import com.xm.landavio.model.plan.FSPlanModel
import com.xm.landavio.util.getDistance
import com.xm.landavio.util.getLengthUnit
import com.xm.landavio.util.toDeviceOperation

/**
 * 我的计划详情
 */
class MyPlanDetailActivity : FSScanConnectActivity<FSPlanModel>() {
    val mAdapter: MyPlanDetailAdapter by lazy {
        MyPlanDetailAdapter()
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_my_plan_detail
    }

    override fun onCreated(savedInstanceState: Bundle?, bundle: Bundle?) {
        topItemClick()
        // A missing or empty PlanMid makes no detail request, so nothing here fills the screen.
        bundle?.getString("PlanMid", "")?.let { planMid ->
            if (planMid.isNotEmpty()) {
                viewModel.myPlanDetail(planMid)
            }
        }
        findViewById<RecyclerView>(R.id.rv_plan_detail).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.rv_plan_detail).adapter = mAdapter

        viewModel.myPlanDetailLiveData.observe(this) {
            // Null emissions are ignored, leaving whatever content was shown before.
            if (it == null) return@observe
            findViewById<TextView>(R.id.tv_plan_title)?.text = it.title

            // Inside apply, findViewById runs on the included tile view, so each tile sets its own
            // tv_plan_title and tv_plan_value children, while getString still comes from the
            // activity.
            findViewById<View>(R.id.item_plan_day)?.apply {
                findViewById<TextView>(R.id.tv_plan_title).text = getString("".getLengthUnit())
                // When distance is null, the safe call yields null and toString() shows the text
                // "null".
                this.findViewById<TextView>(R.id.tv_plan_value).text = it.distance?.getDistance().toString()
            }

            findViewById<View>(R.id.item_plan_week)?.apply {
                findViewById<TextView>(R.id.tv_plan_title).text = "${getString(R.string.k_today_plan)} (${getString(R.string.kCal)}+)"
                this.findViewById<TextView>(R.id.tv_plan_value).text = it.calories.toString()
            }

            findViewById<View>(R.id.item_plan_minute)?.apply {
                findViewById<TextView>(R.id.tv_plan_title).text = getString(R.string.every_day_time)
                this.findViewById<TextView>(R.id.tv_plan_value).text = it.time.toString()
            }
            it.image?.let { url ->
                findViewById<ImageView>(R.id.iv_plan_bg)?.load(url)
            }
            it.data?.let { list ->
                list.map { item -> item!! }.toList().apply {
                    forEach { p ->
                        p.index = indexOf(p) + 1
                    }
                    mAdapter.setList(this)
                }

            }
        }
        observerScanData(viewModel)
        findViewById<Button>(R.id.btn_start_plan).click {
            scanAndShowPop(viewModel)
        }
    }

    private fun topItemClick(){
        // Assigning only the light-status-bar flag replaces every other systemUiVisibility flag,
        // giving dark icons on the white bar.
        window.decorView.systemUiVisibility =View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE

        findViewById<LinearLayout>(R.id.ll_go_back).click {  //左上角返回按钮
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.k_day_plan)

        findViewById<ImageView>(R.id.top_icon).setVisible(false)
    }

    override fun connectedSuccess(status: FSDeviceStatus) {
        // NORMAL opens the operation screen and RUNNING opens it with true. A disabled treadmill
        // shows the safety-lock dialog. Any other status does nothing.
        when (status) {
            FSDeviceStatus.TreadNORMAL -> toDeviceOperation()
            FSDeviceStatus.TreadRUNNING -> requireActivity().toDeviceOperation(true)
            FSDeviceStatus.TreadDisable -> showSafetyLock { isCancel -> //弹出设备安全锁弹窗
                if (isCancel) {
                    mBlueManager.connBlueDevice?.bleDevice?.apply {
                        FSBlueManager.getInstance().disconnect(this, "安全锁脱落")
                    }
                }
            }
            else -> { }
        }
    }

    override fun wearConnectSuccess() {

    }

    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun doContentViewed() {
        findViewById<View>(R.id.top_set).apply {
            // The top_set view is given the status bar's height so content starts below the
            // translucent bar set up in doBindBefore.
            layoutParams.height = statusBarHeight()
            visible()
            setBackgroundColor(Color.parseColor("#D81B60"))
        }
    }
}
