/*
 * Shows a bottom popup with two single-column lists of FSDevice items, a main list and a wear
 * list, and switches between a scanning panel, a no-device panel and the lists. Callers push scan
 * results through setList and setWearList. Each of these refreshes its adapter and then calls
 * showNoDevice, which decides the empty state from both lists together. Item taps, skip and rescan
 * are forwarded to clickListener. rescan and dismiss both clear the lists and adapters, and
 * deviceType is handed back unchanged with each rescan request.
 */
package com.xm.landavio.ext

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.xm.landavio.R
import com.xm.landavio.adapter.ScanDeviceAdapter
import com.xm.landavio.database.FSDevice

class FSScanBluePopup(context: Context)  :BottomPopupView(context){

    /**
     * These view references are only filled in onCreate, so they stay null until the popup's
     * layout exists.
     */
    var scrollView: ScrollView? = null
    var rvWearDevice: RecyclerView? = null
    var tvWearTitle: TextView? = null
    private val mAdapter: ScanDeviceAdapter by lazy {  ScanDeviceAdapter() }
    private val mWearAdapter: ScanDeviceAdapter by lazy {  ScanDeviceAdapter() }
    /**
     * Backs mAdapter and is also used to turn a tapped item into its position.
     */
    var deviceList:List<FSDevice> = emptyList()
    var wearDeviceList:List<FSDevice> = emptyList()
    private lateinit var mContext: Context
    var clickListener: FSConnectClickListener? = null
    var recyclerView: RecyclerView? = null
    /**
     * Stays -100 until setDeviceType is called, and is passed as is to reScan.
     */
    private var deviceType:Int = -100
    /**
     * Counts setWearList calls that delivered an empty list; rescan resets it to 0, but dismiss
     * does not.
     */
    private var noData = 0
    init {
        mContext = context
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is told first, then dismiss clears both lists.
        findViewById<TextView>(R.id.tv_skip)?.click {
            clickListener?.skipClick()
            dismiss()
        }
        scrollView = findViewById(R.id.scroll_view)
        rvWearDevice = findViewById(R.id.rv_popup_wear_device)
        tvWearTitle = findViewById(R.id.tv_device_wear_title)
        findViewById<RecyclerView?>(R.id.rv_popup_device_list)?.apply {
            // A span count of 1 makes the grid a single vertical column.
            layoutManager = GridLayoutManager(mContext,1)
            adapter = mAdapter
        }
        findViewById<RecyclerView?>(R.id.rv_popup_wear_device)?.apply {
            layoutManager = GridLayoutManager(mContext,1)
            adapter = mWearAdapter
        }

        // The UI is reset before the listener is called, so results it delivers synchronously
        // through setList are not wiped afterwards.
        findViewById<TextView?>(R.id.tv_scan)?.click {
            rescan()
            clickListener?.reScan(deviceType)
        }

        mAdapter.clickListener = object :ScanDeviceAdapter.FSConnectClickListener{
            override fun click(item: FSDevice) {
                // The position comes from indexOf on the current list: the first equal item's
                // index, or -1 if the item is no longer in the list.
                clickListener?.itemClick(deviceList.indexOf(item),item)
            }
        }
        mWearAdapter.clickListener = object :ScanDeviceAdapter.FSConnectClickListener{
            override fun click(item: FSDevice) {
                clickListener?.wearItemClick(wearDeviceList.indexOf(item),item)
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // The scanning panel is only forced on when both lists are empty; otherwise the previous
        // panel state is kept.
        if (deviceList.isNullOrEmpty() && wearDeviceList.isNullOrEmpty()) {
            findViewById<ConstraintLayout?>(R.id.cl_scan_device)?.setVisible(true)
            findViewById<ConstraintLayout?>(R.id.cl_no_device)?.setVisible(false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_scan_list
    }

    override fun getMaxHeight(): Int {
        return XPopupUtils.dp2px(mContext,620f)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun dismiss() {
        super.dismiss()
        deviceList = emptyList()
        wearDeviceList = emptyList()
        // The lists are cleared after super.dismiss so the popup reopens with no stale devices.
        mAdapter.setList(deviceList)
        mAdapter.notifyDataSetChanged()
        mWearAdapter.setList(wearDeviceList)
        mWearAdapter.notifyDataSetChanged()
    }

    fun rescan(){
        noData = 0
        deviceList = emptyList()
        wearDeviceList = emptyList()
        mAdapter.setList(deviceList)
        mAdapter.notifyDataSetChanged()
        mWearAdapter.setList(wearDeviceList)
        mWearAdapter.notifyDataSetChanged()
        // This sets the two panels opposite to showNoDevice's empty branch, so the scanning panel
        // appears again.
        findViewById<ConstraintLayout?>(R.id.cl_scan_device)?.setGone(false)
        findViewById<ConstraintLayout?>(R.id.cl_no_device)?.setGone(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(deviceList: List<FSDevice>) {
        this.deviceList = deviceList
        if (null != deviceList){
            // Any delivered list, even an empty one, hides the scanning panel and shows the scroll
            // view; showNoDevice then decides about the no-device panel.
            findViewById<ConstraintLayout?>(R.id.cl_scan_device)?.setGone(true)
            mAdapter.setList(deviceList)
            mAdapter.notifyDataSetChanged()
            scrollView?.setVisible(true)
        }
        showNoDevice()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showNoDevice() {
        // Both lists must be empty: setList(emptyList()) while the wear list holds 2 devices keeps
        // the no-device panel hidden.
        if (deviceList.isNullOrEmpty() && wearDeviceList.isNullOrEmpty()) {
            findViewById<ConstraintLayout?>(R.id.cl_no_device)?.setGone(false)
            findViewById<ConstraintLayout?>(R.id.cl_scan_device)?.setGone(true)
        } else {
            findViewById<ConstraintLayout?>(R.id.cl_no_device)?.setGone(true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setWearList(deviceList: List<FSDevice>) {
        wearDeviceList = deviceList
        if (null != deviceList){
            if (deviceList.isEmpty()) {
                // For example, three empty wear results after a rescan leave noData at 3.
                setNoData(getNoData() + 1)
            }
            mWearAdapter.setList(deviceList)
            mWearAdapter.notifyDataSetChanged()
            // The title and list are only made visible here; a later empty list does not hide them
            // again.
            if (deviceList.isNotEmpty()) {
                tvWearTitle?.setVisible(true)
                rvWearDevice?.setVisible(true)
            }
        }
        showNoDevice()
    }
    interface FSConnectClickListener{
        /**
         * Positions are indexes into deviceList and wearDeviceList respectively.
         */
        fun itemClick(position: Int,device:FSDevice)
        fun wearItemClick(position: Int,device:FSDevice)
        fun reScan(deviceType:Int)
        fun skipClick()

    }


    fun getDeviceType(): Int {
        return deviceType
    }

    fun setDeviceType(deviceType: Int) {
        this.deviceType = deviceType
    }

    fun getNoData(): Int {
        return noData
    }

    fun setNoData(noData: Int) {
        this.noData = noData
    }

    fun hideSkipButton(){
        // This looks the view up each time, so it has no effect before the layout is created.
        findViewById<TextView?>(R.id.tv_skip)?.setVisible(false)
    }

    fun showSkipButton(){
        findViewById<TextView?>(R.id.tv_skip)?.setVisible(true)
    }

}
