/*
 * Shows the user's plans in a single-column list, requested through viewModel.myPlan and received
 * through myPlanLiveData. Each time a list arrives, the adapter is refreshed and the toolbar's
 * right-hand "new" action is shown or hidden according to the plans' state values. Tapping a plan
 * whose state is 0 opens its detail by pid. The right-hand action opens the customize-training
 * flow.
 */
package com.xm.landavio.ui.plan

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.adapter.MyPlanAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.plan.FSPlanModel
import com.xm.landavio.util.toCustomizeTraining
import com.xm.landavio.util.toTodayPlanDetail

class MyPlanActivity : FSBaseActivity<FSPlanModel>() {
    override fun bindLayoutID(): Int =R.layout.activity_my_plan

    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= 19) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun doContentViewed() {
        val topPlanView = findViewById<View>(R.id.top_set)
        topPlanView.layoutParams.height = statusBarHeight()
        topPlanView.visible()
        topPlanView.setBackgroundColor(Color.parseColor("#D81B60"))
    }

    /**
     * Created lazily on first access, which happens in onCreated when it is attached to the
     * RecyclerView.
     */
    val mAdapter :MyPlanAdapter by lazy { MyPlanAdapter() }
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        topItemClick()
        // The load is requested before observing; LiveData delivers its latest value when an
        // observer is added, so an early result is still shown.
        viewModel.myPlan()
        findViewById<RecyclerView>(R.id.rv_my_plan).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.rv_my_plan).adapter = mAdapter
        viewModel.myPlanLiveData.observe(this) {
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
            // return@forEach only skips to the next plan, so every plan is visited and the last
            // one decides: states [1, 0] end hidden, and [0, 1] or a null state last end visible.
            // A null list leaves the visibility unchanged.
            it?.forEach {myPlanModel ->
                if (myPlanModel.state == null || myPlanModel.state != 0){
                    findViewById<TextView>(R.id.tv_right).setVisible(true)
                    return@forEach
                }else{
                    findViewById<TextView>(R.id.tv_right).setVisible(false)
                }
            }
        }
        mAdapter.setOnItemClickListener{_, _, i ->
            // 跳转到TodayPlan
            viewModel.myPlanLiveData.value?.get(i)?.let {
                when {
                    it.state == 0 -> {
                        it.pid?.let { pid -> toTodayPlanDetail(pid.toString()) }
                    }
                }
            }
        }
    }

    private fun topItemClick(){
        // Assigning systemUiVisibility replaces every earlier flag on the decor view with only the
        // light-status-bar flag, after the setup done in doBindBefore.
        window.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.k_my_plan)
        findViewById<ImageView>(R.id.top_icon).setVisible(false)
        findViewById<TextView>(R.id.tv_right).text = getString(R.string.k_new)
        // The right-hand "new" action starts the customize-training screen from this activity.
        findViewById<TextView>(R.id.tv_right).click {
                requireActivity().toCustomizeTraining()
        }
    }
}
