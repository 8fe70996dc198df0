/*
 * Shows viewModel.customerPlanLevels as a one-column list under a fixed title, stores a single
 * chosen level and then calls toPlanOfWeekActivity. Window styling follows the same two steps as
 * the device screen: a transparent dark status bar before binding, then a top spacer sized to the
 * bar once the content exists.
 */
package com.xm.landavio.ui.newplan

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible
import androidx.recyclerview.widget.GridLayoutManager
import com.xm.landavio.R
import com.xm.landavio.adapter.PlanLevelTypeAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.plan.FSPlanModel
import com.xm.landavio.util.toPlanOfWeekActivity
import kotlinx.android.synthetic.main.activity_plan_of_level.*

class PlanOfLevelActivity : FSBaseActivity<FSPlanModel>() {
    private val mAdapter: PlanLevelTypeAdapter by lazy { PlanLevelTypeAdapter() }
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {

        tv_level_plan_title?.text = getString(R.string.k_plan_of_level)
        val planLevels = viewModel.customerPlanLevels
        // The views are reached with ?., so a missing view skips its own setup while the adapter
        // still receives the list.
        rv_plan_level_type?.layoutManager = GridLayoutManager(requireContext(), 1)
        rv_plan_level_type?.adapter = mAdapter
        mAdapter.setList(planLevels)
        mAdapter.notifyDataSetChanged()

        mAdapter.setOnItemClickListener { adapter, view, i ->
            viewModel.customerPlanLevels?.forEach { it.selected = false }
            viewModel.customerPlanLevels?.get(i)?.selected = true
            mAdapter.notifyDataSetChanged()
            toPlanOfWeekActivity()
        }
    }
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // The flag only exists from KITKAT (API 19), hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun doContentViewed() {
        super.doContentViewed()

        top_device_of_level?.let {
            // The top spacer takes the status bar height so the title clears the transparent bar.
            it.layoutParams.height = statusBarHeight()
            it.visible()
        }
    }

    override fun bindLayoutID(): Int  = R.layout.activity_plan_of_level
}
