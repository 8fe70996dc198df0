/*
 * Shows device types in a three-column grid and lets the user pick one before going to the main
 * screen. The adapter and both click handlers work on the same viewModel.items. A tap clears every
 * item's selected flag and icon, marks the tapped item, stores its type under "chooseDeviceType"
 * and makes enter active. Enter stores the type of the first selected item again and opens main.
 * The "no device" title action opens main without storing anything. Both paths then finish this
 * activity.
 */
package com.xm.landavio.ui.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.storePutKey

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xm.landavio.R
import com.xm.landavio.adapter.DevicesChooseAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.databinding.ActivityDeviceChooseBinding
import com.xm.landavio.model.device.FSDeviceChooseModel
import com.xm.landavio.util.toMain

/**
 *
 *
 * description：device choose
 *
 */
class DeviceChooseActivity : FSBaseActivity<FSDeviceChooseModel>(true) {

    override fun bindLayoutID(): Int {
        return R.layout.activity_device_choose
    }

    override fun doBindBefore() {
        changeStatusBarBgColor()
    }

    override fun doBindAfter() {
        super.doBindAfter()
        viewModel.initItems()
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
    }

    override fun onStart() {
        super.onStart()
        // Listeners are bound in onStart, so they are assigned again each time the screen comes
        // back to the foreground, and each assignment replaces the previous one.
        requireBinding<ActivityDeviceChooseBinding> {
            rightTitle = getString(R.string.k_no_device)
            rightClick = View.OnClickListener {
                toMain()
                finish()
            }

            clickEnter = View.OnClickListener {
                // find returns the first item whose selected is true. If nothing has been tapped
                // yet, enter does nothing: no type is stored and the screen stays open.
                viewModel.items.find { it.selected == true }?.let {
                    it.type.storePutKey("chooseDeviceType")
                    toMain()
                    finish()
                }
            }

            findViewById<LinearLayout>(R.id.ll_go_back).click {
                finish()
            }
        }
    }

    /**
     * Back is consumed, so this screen can only be left through "no device", enter, or the
     * go-back view. Other keys are handled by super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    }

    private val mAdapter: DevicesChooseAdapter by lazy {
        DevicesChooseAdapter()
    }

    override fun doContentViewed() {
        super.doContentViewed()
        // With three columns, seven items lay out as rows of 3, 3 and 1.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(requireContext(), 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        val items = viewModel.items
        // The click handler below edits viewModel.items directly and then calls
        // notifyDataSetChanged to redraw the grid.
        mAdapter.setList(items)
        // Tapping an item stores its type under the same key that enter later writes.
        mAdapter.setOnItemClickListener { _, _, position ->
            viewModel.items[position].type.storePutKey("chooseDeviceType")
            // Clearing every item first keeps at most one selected. Tapping item 2 after item 0
            // leaves only item 2 selected, showing its selectedIcon.
            viewModel.items.forEach {
                it.selected = false
                it.icon = it.unSelectedIcon
            }
            viewModel.items?.let {
                it[position].selected = true
                it[position].icon = it[position].selectedIcon
                mAdapter.notifyDataSetChanged()
            }
            // Enter gets its active background and is made clickable once an item has been tapped.
            findViewById<Button>(R.id.btn_enter)?.background = getMDrawable(R.drawable.red_radius_26)
            findViewById<Button>(R.id.btn_enter)?.isClickable = true
        }
    }
}
