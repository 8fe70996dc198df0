/*
 * A popup as tall as the screen and 45% of its width that shows scan results in two single-column
 * lists, one for ordinary devices and one for wear devices, each with its own ScanDeviceAdapter.
 * Callers push results through setList and setWearList, which store the list, refresh its adapter
 * and then switch between the scanning view and the no-device view. Row taps, skip and rescan go
 * to the FSConnectClickListener. The adapters and scroll view are wired in onCreate, so before
 * creation scrollView is null and the safe calls skip it.
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.adapter.ScanDeviceAdapter
import com.xm.landavio.database.FSDevice

class FSBleScanLandPopup(context: Context) :
    PositionPopupView(context) {

    private val mAdapter: ScanDeviceAdapter by lazy { ScanDeviceAdapter() }
    private val mWearAdapter: ScanDeviceAdapter by lazy { ScanDeviceAdapter() }
    var recyclerView: RecyclerView? = null
    var scrollView: ScrollView? = null
    var clickListener: FSConnectClickListener? = null
    /**
     * The setter checks the old value, so the ordinary adapter is emptied whenever the flag was
     * already true, even when it is set to true again; the stored deviceList is kept.
     */
    var isOnlyWear = false
        set(value) {
            // leaving wear-only mode clears the device list
            if (field) {
                mAdapter.setList(emptyList())
                mAdapter.notifyDataSetChanged()
            }
            field = value
        }

    var deviceList: List<FSDevice> = emptyList()
    var wearDeviceList: List<FSDevice> = emptyList()
    private var mContext = context

    /**
     * Always accepted, unlike setList, so wear results still show in wear-only mode.
     */
    fun setWearList(deviceList: List<FSDevice>) {
        this.wearDeviceList = deviceList
        mWearAdapter.setList(deviceList)
        mWearAdapter.notifyDataSetChanged()
        scrollView?.setVisible(true)
        showNoDevice()
    }

    /**
     * Shows the no-device view only when both stored lists are empty; one non-empty list, ordinary
     * or wear, is enough to hide it.
     */
    private fun showNoDevice() {
        if (deviceList.isEmpty() && wearDeviceList.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_scan_device)?.setGone(true)
            findViewById<ConstraintLayout>(R.id.cl_no_device)?.setGone(false)
        } else {
            findViewById<ConstraintLayout>(R.id.cl_scan_device)?.setVisible(false)
            findViewById<ConstraintLayout>(R.id.cl_no_device)?.setGone(true)
        }
    }

    fun setList(deviceList: List<FSDevice>) {
        // In wear-only mode ordinary results are dropped without being stored, but the empty check
        // below still runs against the last stored lists.
        if (!isOnlyWear) {
            this.deviceList = deviceList
            mAdapter.setList(deviceList)
            mAdapter.notifyDataSetChanged()
            scrollView?.setVisible(true)
        }
        showNoDevice()
    }


    override fun onDismiss() {
        super.onDismiss()
        // Because this goes through the setter, it also empties the ordinary adapter if wear-only
        // mode was on, so the next showing starts in normal mode.
        isOnlyWear = false
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_skip)?.click {
            clickListener?.skipClick()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_scan).click {
            findViewById<ConstraintLayout>(R.id.cl_no_device)?.setVisible(false)
            findViewById<ConstraintLayout>(R.id.cl_scan_device)?.setVisible(true)
            // Only the adapters are cleared; deviceList and wearDeviceList keep their old contents
            // until new results arrive.
            mAdapter.setList(emptyList())
            mAdapter.notifyDataSetChanged()
            mWearAdapter.setList(emptyList())
            mWearAdapter.notifyDataSetChanged()

            clickListener?.reScan()
        }

        findViewById<RecyclerView>(R.id.rv_popup_device_list)?.let {
            it.layoutManager = GridLayoutManager(mContext, 1)
            it.adapter = mAdapter
        }

        findViewById<RecyclerView>(R.id.rv_popup_wear_list)?.let {
            it.layoutManager = GridLayoutManager(mContext, 1)
            it.adapter = mWearAdapter
        }

        findViewById<ScrollView>(R.id.scroll_view)?.let {
            scrollView = it
        }
        mAdapter.clickListener = object : ScanDeviceAdapter.FSConnectClickListener {
            override fun click(item: FSDevice) {
                clickListener?.let {
                    // indexOf returns -1 when the tapped item is not in deviceList, so the
                    // listener can receive a negative position.
                    deviceList?.let { list ->
                        it.itemClick(list.indexOf(item), item)
                    }
                }
            }
        }
        mWearAdapter.clickListener = object : ScanDeviceAdapter.FSConnectClickListener {
            override fun click(item: FSDevice) {
                clickListener?.let {
                    wearDeviceList?.let { list ->
                        it.wearClick(list.indexOf(item), item)
                    }
                }
            }

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_scan_land_list
    }

    override fun getPopupHeight(): Int {
        return XPopupUtils.getScreenHeight(mContext)
    }

    override fun getPopupWidth(): Int {
        // For example, a screen 1080 pixels wide gives 1080 * 0.45 = 486, truncated by toInt.
        return (XPopupUtils.getScreenWidth(mContext) * 0.45).toInt()
    }

    interface FSConnectClickListener {
        fun itemClick(position: Int, device: FSDevice)
        fun wearClick(position: Int, device: FSDevice)
        fun skipClick()
        fun reScan()
    }
}
