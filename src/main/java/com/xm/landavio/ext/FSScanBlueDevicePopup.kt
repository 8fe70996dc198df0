/*
 * Bottom popup that lists scanned devices and passes user actions out through clickListener.
 * setList feeds the lazily built adapter, so it can run before or after onCreate. onCreate
 * attaches that adapter to the list, wires the rescan button to reScan and forwards each device
 * tap to itemClick.
 */
package com.xm.landavio.ext

import android.content.Context
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androids.indira.ktx.ext.click

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.adapter.ScanDeviceAdapter
import com.xm.landavio.database.FSDevice

class FSScanBlueDevicePopup(context: Context) : BottomPopupView(context) {

    private var mContext: Context = context
    private val mAdapter by lazy {
        ScanDeviceAdapter()
    }
    var deviceList: List<FSDevice>? = null
    var clickListener: FSScanDeviceClickListener? = null
    var scrollView: ScrollView? = null
    var recyclerView: RecyclerView? = null

    /**
     * 设置新列表数据
     * @param deviceList
     */
    fun setList(deviceList: List<FSDevice>) {
        // Keeps the list and triggers a full refresh, which redraws every row instead of animating
        // individual changes.
        this.deviceList = deviceList
        if (deviceList != null) {
            mAdapter.setList(deviceList)
            mAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Limits the popup to 85% of the screen height. A 2000 px screen gives 1700 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .85f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_scan_device_list
    }

    override fun onCreate() {
        super.onCreate()

        val tvScan = findViewById<TextView>(R.id.tv_device_scan)
        tvScan?.click {
            clickListener?.reScan()
        }

        recyclerView = findViewById(R.id.rv_device_list)
        recyclerView?.let {
            // A span count of 1 lays the devices out as a plain vertical list.
            val gridLayoutManager = GridLayoutManager(mContext, 1)
            it.layoutManager = gridLayoutManager
            it.adapter = mAdapter
        }

        mAdapter.clickListener = object : ScanDeviceAdapter.FSConnectClickListener {
            override fun click(item: FSDevice) {
                clickListener?.itemClick(item)
            }
        }
    }

    interface FSScanDeviceClickListener {

        fun reScan()

        fun itemClick(item: FSDevice)
    }
}
