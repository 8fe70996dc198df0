/*
 * Shows the summary screen for one finished workout record. onCreated asks the view model for the
 * record, either by an id passed in the extras or by the session path. It then wires the chart
 * lists, the user's avatar and name, and the back button. Each recordLiveData emission fills the
 * header, device block, stats and pace or rope chart through setDeviceInformation, hideView and
 * setPaceGraph, then binds the record last. onCreateMap starts whichever map view
 * FSConstants.MAPTYPE selects.
 */
package com.xm.landavio.ui.record

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androids.indira.dev.loadCircle
import androids.indira.dev.loadRadius
import androids.indira.dev.load
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.converter.Converters
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toStoreBoolean
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toStoreString
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.setGone

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.google.android.gms.maps.MapView as GoogleMapView
import com.xm.blue.constant.FSDeviceStatus
import com.xm.blue.constant.FSSportType
import com.xm.blue.data.RopeArrItem
import com.xm.landavio.R
import com.xm.landavio.adapter.FSRecordGraphAdapter
import com.xm.landavio.adapter.FSRecordPaceAdapter
import com.xm.landavio.adapter.FSRecordRopeCountAdapter
import com.xm.landavio.base.FSMapActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.constant.MapType
import com.xm.landavio.data.record.FSRecordDetail
import com.xm.landavio.data.record.PaceArrItem
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.databinding.ActivitySportResultBinding
import com.xm.landavio.model.record.FSRecordDetailModel
import com.xm.landavio.util.DeviceUtils
import com.xm.landavio.util.getSpeedUnit
import com.xm.landavio.util.getLengthUnit
import com.xm.landavio.util.toLoginIndex
import com.xm.landavio.util.toMain
import com.xm.landavio.util.ScreenUtil
import com.xm.landavio.widget.MapContainer

/**
 * The type handed to FSMapActivity is fixed to FSRecordDetailModel, so every viewModel call below
 * resolves against that model whatever VM is.
 */
open class RecordResultActivity<VM:FSRecordDetailModel> : FSMapActivity<FSRecordDetailModel>() {

    /**
     * Non-rope records show their pace rows here; for rope records setPaceGraph swaps
     * recycler_view_pace over to ropeCountAdapter instead.
     */
    private val paceAdapter by lazy { FSRecordPaceAdapter() }
    private val ropeCountAdapter by lazy { FSRecordRopeCountAdapter() }
    /**
     * Holds lineGraphData rows; the list is replaced wholesale on each record emission.
     */
    private val graphAdapter by lazy { FSRecordGraphAdapter() }

    override fun bindLayoutID(): Int {
        return R.layout.activity_sport_result
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // A non-empty "RecordDetailId" fetches that stored record, and a missing key or empty
        // string falls back to toFSRecordDetail. If extras itself is null, neither load is
        // requested and the observer below never fires from this call.
        extras?.getString("RecordDetailId", "")?.let {
            if (it.isNotEmpty()){
                viewModel.getRecordDetail(it)
            }else {
                viewModel.toFSRecordDetail()
            }
        }

        if (mSportManager.modelType == FSSportModeType.Program) {
            // programId goes through toInt() before toString(), so only its integer form reaches
            // programCountIncrease.
            mSportManager.programId?.let { programid ->
                viewModel.programCountIncrease(programid.toInt().toString())
            }
        }

        findViewById<MapContainer>(R.id.map_container)?.apply {
            setScrollView(this@RecordResultActivity.findViewById<ScrollView>(R.id.scroll_view_chart))
        }

        findViewById<RecyclerView>(R.id.recycler_view_pace)?.run {
            // A span count of 1 makes the grid a single column, one row per pace entry.
            layoutManager = GridLayoutManager(this.context, 1)
            adapter = paceAdapter
        }

        findViewById<RecyclerView>(R.id.recycler_record_graph)?.run {
            layoutManager = GridLayoutManager(this.context, 1)
            adapter = graphAdapter
        }

        // Missing or malformed "userdata" JSON is caught and yields null, so the avatar and
        // nickname are simply left unset instead of crashing the screen.
        runCatching {
            Converters.Json().jsonToObject(toStoreString("userdata"), FSUserInformation::class.java)
        }.getOrNull()?.let {
            val imageView = findViewById<View>(R.id.item_record_data).findViewById<ImageView>(R.id.iv_avatar)
            imageView.loadCircle(it.image)
            requireBinding<ActivitySportResultBinding> {
                nickname = it.nickname
            }
        }

        // This runs on every emission, and each pass rewrites all labels from that record, so a
        // later record fully replaces an earlier one.
        viewModel.recordLiveData.observe(this) {
            if (FSConstants.modeTypes.contains(it.model_type)){
                // ModeNames is keyed by the string form of model_type, while the membership check
                // uses the raw value.
                val modeName = FSConstants.ModeNames[it.model_type.toString()]
                modeName?.let { name ->
                    findViewById<TextView>(R.id.tv_result_mode)?.text = getString(name)
                }
            }

            if (FSConstants.deviceKeys.contains(it.sportstype)){
                val deviceName = FSConstants.DeviceSportNames[it.sportstype]
                deviceName?.let { name->
                    findViewById<TextView>(R.id.tv_result_device)?.text = getText(name)
                }
            }

            // The unit strings are stored on the record itself so the bound record carries them.
            // For rope records, speedUnit is overwritten again further down.
            it.speedUnit = getString("".getSpeedUnit())
            it.distanceUnit = getString("".getLengthUnit())
            // tv_result_device is written up to three times in order: sport device name, then the
            // target text for target modes, then model_subtitle if it is non-empty. The last write
            // wins. For example, TargetDistance with model_id "5" shows "5 " plus the distance
            // unit unless a subtitle replaces it.
            when (it.model_type) {
                FSSportModeType.TargetDistance.value -> {
                    findViewById<TextView>(R.id.tv_result_device)?.text = it.model_id + " " + it.distanceUnit
                }
                FSSportModeType.TargetTime.value -> {
                    findViewById<TextView>(R.id.tv_result_device)?.text = it.model_id + " " + context.getString(R.string.minutes)
                }
                FSSportModeType.TargetCalories.value -> {
                    findViewById<TextView>(R.id.tv_result_device)?.text = it.model_id + " " + context.getString(R.string.k_calories)
                }
                FSSportModeType.TargetCount.value -> {
                    findViewById<TextView>(R.id.tv_result_device)?.text = getString(R.string.k_target_count) + " " + it.model_id
                }
                FSSportModeType.TargetPaddleNumber.value -> {
                    findViewById<TextView>(R.id.tv_result_device)?.text = getString(R.string.k_paddle_number) + " " + it.model_id
                }
            }

            it.model_subtitle?.let { subtitle->
                if (subtitle.isNotEmpty()){
                    findViewById<TextView>(R.id.tv_result_device)?.text = subtitle
                }
            }

            setDeviceInformation(it)

            hideView(it)

            setPaceGraph(it)

            it.lineGraphData?.let {graphData->
                graphAdapter.setList(graphData)
                graphAdapter.notifyDataSetChanged()
            }

            // This block branches on sportstype, while setPaceGraph and hideView branch on type.
            if (it.sportstype == FSSportType.TREAD.value){
                findViewById<TextView>(R.id.tv_result_distance)?.text = it.distanceStr
                findViewById<TextView>(R.id.tv_result_distance_label).text = it.distanceUnit
                findViewById<TextView>(R.id.tv_content_label5)?.text = getString(R.string.max_slope)
                findViewById<TextView>(R.id.tv_content_5)?.text = it.maxSlope
                findViewById<TextView>(R.id.tv_content_6)?.text = it.heartRate
            }else if (it.sportstype == FSSportType.ROPE.value){
                findViewById<TextView>(R.id.tv_result_distance)?.text = it.stepcount.toString()
                findViewById<TextView>(R.id.tv_result_distance_label).text = context.getString(R.string.k_count_number)
                findViewById<TextView>(R.id.tv_content_label5)?.text = getString(R.string.k_rope_interrupt)
                findViewById<TextView>(R.id.tv_content_1)?.text = it.maxFrequency
                it.speedUnit = context.getString(R.string.k_max_frequecy)
                findViewById<TextView>(R.id.tv_content_5)?.text = it.interruptTime
                findViewById<TextView>(R.id.tv_content_6)?.text = it.maxContinueSkip
                it.averageSpeed = it.maxFrequency

                findViewById<TextView>(R.id.tv_content_label6)?.text = context.getString(R.string.k_rope_max_count)
                findViewById<View>(R.id.ll_chart_pace)?.findViewById<TextView>(R.id.textView17)?.text = getString(R.string.k_rope_trip)
                findViewById<View>(R.id.ll_chart_pace)?.findViewById<ImageView>(R.id.imageView11)?.load(R.mipmap.icon_trip_rope)
                findViewById<View>(R.id.ll_chart_pace)?.findViewById<TextView>(R.id.tv_time_during)?.setVisible(true)

                // The cast requires the pace-average view to sit in a ConstraintLayout; the margin
                // value is in pixels.
                findViewById<View>(R.id.ll_chart_pace)?.findViewById<TextView>(R.id.tv_record_average_pace)?.let { paceAverageView ->
                    val params = paceAverageView.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = 1
                    paceAverageView.layoutParams = params
                }
            }else {
                findViewById<TextView>(R.id.tv_result_distance)?.text = it.distanceStr
                findViewById<TextView>(R.id.tv_result_distance_label).text = it.distanceUnit
                findViewById<TextView>(R.id.tv_content_label5)?.text = getString(R.string.max_resistance)
                findViewById<TextView>(R.id.tv_content_5)?.text = it.maxResistance
            }
            // Binding happens after the unit and speed fields above were mutated, so the layout
            // sees the adjusted values.
            requireBinding<ActivitySportResultBinding> {
                record = it
            }
        }

        findViewById<LinearLayout>(R.id.ll_go_back).click {
            // A stored uid above 0 counts as logged in. Such users close the screen, first opening
            // main when "backToMain" is set. Others get the login prompt, and either answer also
            // finishes this screen.
            val uid = toStoreInt("uid", 0)
            if (uid>0){
                if (toStoreBoolean("backToMain")){
                    toMain()
                }
                finish()
            }else {
                showNeedLogin {
                    if (it) {
                        toLoginIndex()
                        finish()
                    }else {
                        toMain()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Builds the pace or rope chart and sizes its container. Rope records get their maximum
     * continuous-skip count for scaling the bars. Other records get an average pace stamped onto
     * every row.
     */
    private fun setPaceGraph(it: FSRecordDetail) {
        var paceList: List<PaceArrItem>? = null
        var ropeList: List<RopeArrItem>? = null
        var total = 0.0
        var maxContinueCount = 1
        if (it.type == FSSportType.ROPE.value){
            findViewById<RecyclerView>(R.id.recycler_view_pace)?.run {
                layoutManager = GridLayoutManager(context, 1)
                adapter = ropeCountAdapter
            }
            // A null ropeDataArr leaves ropeList null, which hides the chart and skips the adapter
            // branch below.
            ropeList = it.ropeDataArr?.map { item -> item!! }?.toList()
            if (ropeList == null){
                findViewById<View>(R.id.ll_chart_pace)?.setGone(true)
            }

            try {
                // The maximum continueSkip is the scale for the rope bars, e.g. [3, 8, 5] gives 8.
                // An empty array makes first() throw and a null one fails at the loop; both are
                // caught, leaving maxContinueCount at 1.
                var max = it.ropeDataArr?.first()?.continueSkip ?: 1
                for (item in it.ropeDataArr!!) {
                    if (max < item.continueSkip){
                        max = item.continueSkip
                    }
                }
                maxContinueCount = max
            }catch (e: Exception){}

            findViewById<View>(R.id.ll_chart_pace)?.let { chartView ->
                chartView.findViewById<TextView>(R.id.textView18)?.setVisible(false)
                chartView.findViewById<TextView>(R.id.tv_title_distance)?.text = chartView.context.getString(R.string.k_rope_trip)
                chartView.findViewById<TextView>(R.id.tv_pace_sub_title)?.text = chartView.context.getString(R.string.k_continue_count)
            }
        }else {
            // A null paceArr hides the chart. An empty one leaves it visible but unfilled, since
            // the branch below needs at least one item.
            paceList = it.paceArr?.map { item -> item!! }?.toList()
            if (paceList == null){
                findViewById<View>(R.id.ll_chart_pace)?.setGone(true)
            }
            // Paces that are null or not numeric add 0.0 but still count in the divisor later. For
            // example, "300", "330" and "x" total 630, and the average becomes 210.
            paceList?.forEach { item->
                item.pace?.let { pace->
                    total += run {
                        pace.toDoubleOrNull()
                    }?:0.0
                }
            }
        }
        if (ropeList!=null){
            ropeCountAdapter.maxValue = maxContinueCount
            // Rope rows get 0-based positions, unlike the 1-based numbering pace rows get below.
            ropeList.forEach {xItem ->
                xItem.index = ropeList.indexOf(xItem)
            }
            ropeCountAdapter.setList(ropeList)
            ropeCountAdapter.notifyDataSetChanged()
            // The cast assumes ll_chart_pace lives in a LinearLayout.
            val chartParams = findViewById<View>(R.id.ll_chart_pace).layoutParams as LinearLayout.LayoutParams
            // Up to 6 rows fit the layout's own height. From 7 rows on, the chart grows to 300dp
            // plus 30dp per extra row, e.g. 10 rows gives 300 + 4 × 30 = 420dp.
            if (ropeList.size>=7) {
                chartParams.height = ScreenUtil.dp2px(requireContext(), 300f) + (ropeList.size - 6) * ScreenUtil.dp2px(requireContext(), 30f)
                findViewById<View>(R.id.ll_chart_pace).layoutParams = chartParams
            }
        }else if (paceList != null){
            if (paceList.isNotEmpty()) {
                val average = total / paceList.size
                paceList.forEach {xItem ->
                    xItem.index = paceList.indexOf(xItem) + 1
                    // The average is truncated to Int, so 315.8 becomes 315 on every row.
                    xItem.average = average.toInt()
                }
                paceAdapter.setList(paceList)
                val chartParams = findViewById<View>(R.id.ll_chart_pace).layoutParams as LinearLayout.LayoutParams
                if (paceList.size>=7) {
                    chartParams.height = ScreenUtil.dp2px(requireContext(), 300f) + (paceList.size - 6) * ScreenUtil.dp2px(requireContext(), 30f)
                    findViewById<View>(R.id.ll_chart_pace).layoutParams = chartParams
                }
            }
        }
    }

    /**
     * devicename is written after m_name, so it takes priority when both are present. m_name shows
     * only when devicename is null or empty.
     */
    private fun setDeviceInformation(it: FSRecordDetail?) {
        var imageUrl = ""
        if (it != null){
            if (!it.m_name.isNullOrEmpty()){
                findViewById<View>(R.id.ll_device_info).findViewById<TextView>(R.id.tv_record_device_name)?.text = it.m_name
            }
            if (!it.devicename.isNullOrEmpty()) {
                findViewById<View>(R.id.ll_device_info).findViewById<TextView>(R.id.tv_record_device_name)?.text = it.devicename
            }
            // An empty deviceimg falls back to DeviceUtils' default for the record's type, drawn
            // with corner radius 15.
            findViewById<View>(R.id.ll_device_info).findViewById<ImageView>(R.id.iv_result_device).loadRadius(if (it.deviceimg.isNotEmpty()) it.deviceimg else DeviceUtils.getDefaultImage(it.type.toLong()), 15)
        }
        if (it != null){
            // A null model_image loads no background at all. An empty one uses getImageWithType(),
            // and any other value is loaded directly. imageUrl is only a local holder for that
            // choice.
            it.model_image?.let { modelImage ->
                if (modelImage.isEmpty()){
                    imageUrl = it.getImageWithType()
                    findViewById<ImageView>(R.id.iv_record_bg)?.loadRadius(imageUrl, 10)
                }else {
                    imageUrl = modelImage
                    findViewById<ImageView>(R.id.iv_record_bg)?.loadRadius(imageUrl, 10)
                }
            }
        }
    }

    private fun hideView(it: FSRecordDetail) {
        // Outdoor runs have no equipment, so the device block is removed from layout entirely
        // rather than just hidden.
        if (it.type==FSSportType.OutDoorRun.value){
            findViewById<View>(R.id.ll_device_info).setGone(true)
        }
    }

    /**
     * FSMapActivity obtains its maps through these three accessors; the first two return the same
     * map_result view and its map.
     */
    override fun getMapView(): MapView? {
        return findViewById<MapView>(R.id.map_result)
    }

    override fun getMap(): AMap? {
        return findViewById<MapView>(R.id.map_result).map
    }

    override fun getGLMapView(): GoogleMapView? {
        return findViewById<GoogleMapView>(R.id.google_map_result)
    }

    /**
     * Device connection callbacks are intentionally inert on this summary screen.
     */
    override fun connectedSuccess(status: FSDeviceStatus) {
    }

    override fun wearConnectSuccess() {}

    override fun doContentViewed() {
        super.doContentViewed()
        // The header is pushed down by the status bar height because the window is made
        // transparent behind the status bar just below.
        findViewById<ConstraintLayout>(R.id.constraintLayout5)?.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = statusBarHeight()
            layoutParams = params
        }
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        // The version check guards the translucent-navigation flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        requireActivity().window.statusBarColor = context.getColor(R.color.empty)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to main, then still runs the default handling, which normally finishes
            // this activity.
            toMain()
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)

    }

    override fun onCreateMap(savedInstanceState: Bundle?) {
        // Only the provider named by MAPTYPE is created and shown. Any other value leaves both map
        // views untouched. Each MapView must receive onCreate with the saved state before it is
        // used.
        if (FSConstants.MAPTYPE == MapType.GOOGLEMAP) {
            getGLMapView()!!.onCreate(savedInstanceState)
            getGLMapView()!!.setVisible(true)
        } else if (FSConstants.MAPTYPE == MapType.GAODEMAP) {
            getMapView()!!.onCreate(savedInstanceState)
            // MapsInitializer runs after the view's onCreate, and the map style is applied last,
            // once the view exists.
            MapsInitializer.initialize(context)
            getMapView()!!.setVisible(true)
            setGaoDeMapStyle(false)
        }
    }
}
