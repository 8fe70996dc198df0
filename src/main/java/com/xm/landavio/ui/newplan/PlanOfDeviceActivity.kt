/*
 * Lists the plan's device types from viewModel in one column, records a single choice and then
 * calls toPlanOfLevelActivity. Each item's title is filled from its string resource id before the
 * list reaches the adapter. doBindBefore makes the status bar transparent and dark-styled, and
 * doContentViewed then sizes a top spacer to that bar.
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
import com.xm.landavio.adapter.PlanDeviceTypeAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.model.plan.FSPlanModel
import com.xm.landavio.util.toPlanOfLevelActivity
import kotlinx.android.synthetic.main.activity_plan_of_device.*

class PlanOfDeviceActivity : FSBaseActivity<FSPlanModel>() {
    private val mAdapter: PlanDeviceTypeAdapter by lazy { PlanDeviceTypeAdapter() }
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        viewModel.deviceItems?.forEach { data ->
            data.id?.let {
                // id is a string resource id; items with a null id keep their current title.
                data.title = getString(it)
            }
        }

        // A span count of 1 lays the grid out as one item per row.
        rv_plan_device_type.layoutManager = GridLayoutManager(requireContext(), 1)
        rv_plan_device_type.adapter = mAdapter
        mAdapter.setList(viewModel.deviceItems)
        mAdapter.notifyDataSetChanged()
        mAdapter.setOnItemClickListener { adapter, view, i ->
            viewModel.deviceItems?.forEach {
                // Clearing every flag first keeps at most one item selected, e.g. tapping row 2
                // after row 0 leaves only row 2 set.
                it.selected = false
            }
            viewModel.deviceItems?.get(i)?.selected = true
            mAdapter.notifyDataSetChanged()
            requireActivity().toPlanOfLevelActivity()
        }
    }

    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // FLAG_TRANSLUCENT_NAVIGATION exists from API 19 (KITKAT) on, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    override fun doContentViewed() {
        super.doContentViewed()

        top_device_of_plan?.let {
            // Matches the spacer to the status bar height so content starts below the transparent
            // bar.
            it.layoutParams.height = statusBarHeight()
            it.visible()
        }
    }

    override fun bindLayoutID(): Int  = R.layout.activity_plan_of_device
}
