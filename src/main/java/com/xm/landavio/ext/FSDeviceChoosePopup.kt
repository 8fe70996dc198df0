/*
 * Shows a full-screen grid of device icons from DeviceRepository, three per row, with the saved
 * choice preselected. onCreate reads the stored "chooseDeviceType" value, turns it into a grid
 * position through keyToIndexMap and hands the list to the adapter. A tap clears all selections,
 * marks and stores the tapped item, shows a centered toast naming the device, dismisses the popup
 * and reports the position through deviceIndexChange and devicePopDismiss. Tapping the bg view
 * dismisses without changing the choice.
 */
package com.xm.landavio.ext

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androids.indira.ktx.ext.dp2px
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.api.repository.DeviceRepository
import com.xm.landavio.R
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.adapter.DevicesChooseAdapter
import com.xm.landavio.model.device.deviceIndexChange
import com.xm.landavio.model.device.devicePopDismiss
import com.xm.landavio.widget.SpaceDecoration

class FSDeviceChoosePopup(context: Context) : PositionPopupView(
    context
) {

    private val mContext: Context = context

    private val mAdapter by lazy { DevicesChooseAdapter() }

    var recyclerView: RecyclerView? = null

    /**
     * Loaded on first access and handed to the adapter, so the selection flags changed here are
     * what the adapter draws; when null, every step that uses it is skipped.
     */
    private val items by lazy {
        DeviceRepository.get().deviceIcons
    }

    /**
     * Maps a stored device type to its grid position because the types skip values; for example,
     * stored type 6 gives position 4, and a type not listed falls back to position 0.
     */
    val keyToIndexMap: Map<String, Int> = mutableMapOf(
        "0" to 0, // treadmill对应0
        "1" to 1, // elliptic_machine对应1
        "2" to 2, // bicycle对应2
        "3" to 3, // rowing_machine对应3
        "6" to 4, // rope_skipping对应4
        "8" to 5  // k_abroller对应5
    )

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(com.landavio.R.id.recyclerView)
        recyclerView?.let {
            it.layoutManager = GridLayoutManager(mContext, 3)
            it.adapter = mAdapter
            it.addItemDecoration(SpaceDecoration(dp2px(mContext, 0f)))

            // Defaults to 0 when nothing is stored, which maps to the first item.
            val type = toStoreInt("chooseDeviceType", 0)
            // 直接通过 map 获取对应的索引
            val index = keyToIndexMap[type.toString()] ?: 0
            // The saved choice is marked before setList so the first draw already shows it.
            items?.get(index)?.selected = true

            mAdapter.setList(items)
            mAdapter.notifyDataSetChanged()
        }
        // position is the grid position, not the stored type: tapping position 4 stores that
        // item's own type and toasts the rope_skipping name.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            items?.forEach {
                it.selected = false
                it.icon = it.unSelectedIcon
            }
            items?.get(position)?.let { item ->
                item.selected = true
                // Written under the same key onCreate reads, so the next opening preselects this
                // item.
                item.type.storePutKey("chooseDeviceType")
                item.icon = item.selectedIcon
                mAdapter.notifyDataSetChanged()
            }

            when (position) {
                0 -> {
                    toast(resources.getString(R.string.k_switch_to) + " " + resources.getString(R.string.treadmill))
                }
                1 -> {
                    toast(resources.getString(R.string.k_switch_to) + " " + resources.getString(R.string.elliptic_machine))
                }
                2 -> {
                    toast(resources.getString(R.string.k_switch_to) + " " + resources.getString(R.string.bicycle))
                }
                3 -> {
                    toast(resources.getString(R.string.k_switch_to) + " " + resources.getString(R.string.rowing_machine))
                }
                4 -> {
                    toast(resources.getString(R.string.k_switch_to) + " " + resources.getString(R.string.rope_skipping))
                }
                5 -> {
                    toast(resources.getString(R.string.k_switch_to) + " " + resources.getString(R.string.k_abroller))
                }
                else -> {
                    toast(resources.getString(R.string.k_switch_to) + " " + resources.getString(R.string.rowing_machine))
                }
            }
            dismiss()
            // deviceIndexChange receives the grid position, not the stored type.
            mContext.deviceIndexChange(position)
            mContext.devicePopDismiss()

        }
        popupInfo.hasBlurBg = false
        popupInfo.hasShadowBg = false
        val mView = findViewById<ConstraintLayout>(R.id.bg)
        mView.setOnClickListener { dismiss() }
    }

    private fun toast(str: String) {
        val mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT)
        mToast.setGravity(Gravity.CENTER, 0, 0)
        mToast.show()
    }

    /**
     * Runs on every close, including a tap on bg, so the context hears the popup is gone even when
     * no device was picked.
     */
    override fun onDismiss() {
        super.onDismiss()
        mContext.devicePopDismiss()
    }

    //最大宽度，全屏
    override fun getPopupWidth(): Int {
        return XPopupUtils.getScreenWidth(mContext)
    }

    //最大高度，全屏
    override fun getPopupHeight(): Int {
        return XPopupUtils.getScreenHeight(mContext)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_devcie_choose
    }
}
