/*
 * Shows viewModel.customerWeeks as a four-column grid of days that can each be toggled, and
 * restyles the create button from how many are selected. A one-time warning, tracked through
 * viewModel.showToastTip, appears when the count reaches five. The create button calls
 * toNewPlanDetailActivity, and the window styling matches the other plan steps.
 */
package com.xm.landavio.ui.newplan

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible
import androidx.recyclerview.widget.GridLayoutManager
import com.xm.landavio.R
import com.xm.landavio.adapter.PlanWeekTypeAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.plan.FSPlanModel
import com.xm.landavio.util.toNewPlanDetailActivity
import kotlinx.android.synthetic.main.activity_plan_of_week.*

class PlanOfWeekActivity : FSBaseActivity<FSPlanModel>() {
    private val mAdapter: PlanWeekTypeAdapter by lazy { PlanWeekTypeAdapter() }
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // The adapter and layout manager are attached only when customerWeeks is non-null; the
        // click listener below is set either way.
        viewModel.customerWeeks?.let { weeks ->
            rv_plan_week_type?.layoutManager = GridLayoutManager(requireContext(), 4)
            rv_plan_week_type?.adapter = mAdapter
            mAdapter.setList(weeks)
            mAdapter.notifyDataSetChanged()
        }

        mAdapter.setOnItemClickListener { adapter, view, i ->
            viewModel.customerWeeks?.let { weeks->
                weeks[i].selected = !weeks[i].selected
                val selectedSize = weeks.count { it.selected }
                // Example: a count from 1 to 4, a count above 5, or a count of 5 with showToastTip
                // already 1 all take the else branch, so every nonzero count ends with the red
                // background.
                if(selectedSize == 0) {
                    btn_plan_create?.setBackgroundResource(R.drawable.bg_plan_create_un)
                }else if(selectedSize == 5 && viewModel.showToastTip == 0) {
                    // Warn only once when a fifth day is picked
                    viewModel.showToastTip = viewModel.showToastTip + 1
                    viewModel.toast(requireContext(), "科学运动，建议一周不超过4天")
                    btn_plan_create?.setBackgroundResource(R.drawable.red_radius_26)
                }else {
                    btn_plan_create?.setBackgroundResource(R.drawable.red_radius_26)
                }
            }

            // Redraws every cell so the toggled day shows its new state.
            mAdapter.notifyDataSetChanged()


        }

        btn_plan_create?.click {
            toNewPlanDetailActivity()
        }
    }
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun doContentViewed() {
        super.doContentViewed()

        top_device_of_week?.let {
            it.layoutParams.height = statusBarHeight()
            it.visible()
        }
    }

    override fun bindLayoutID(): Int  = R.layout.activity_plan_of_week
}
