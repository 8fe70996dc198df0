/*
 * Shows one route's details on either an AMap or a Google map view, picked by FSConstants.MAPTYPE.
 * The route id comes from the extras and is loaded through the view model. When mRouteDetail
 * emits, its observer fills the labels, draws the route line and adds markers or charts, depending
 * on the route type. The start button then appears: with a Bluetooth device already connected it
 * opens the device map screen, otherwise it starts a scan. After the scan, connectedSuccess picks
 * the next screen by treadmill status.
 */
package com.xm.landavio.ui.map

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.gone
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.visible

import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.maps.AMap
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory as GBitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng as GLatLng
import com.google.android.gms.maps.model.MarkerOptions as GMarkerOptions
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.adapter.MapDetailRankAdapter
import com.xm.landavio.base.FSMapActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.constant.MapType
import com.xm.landavio.dao.chart.ParamType
import com.xm.landavio.dao.chart.getParamsEntry
import com.xm.landavio.model.map.FSMapModeModel
import com.xm.landavio.util.toDeviceMap
import com.xm.landavio.util.toDeviceOperation
import com.xm.landavio.util.MapUtil
import com.xm.landavio.widget.chart.FSSRLineChart
import kotlinx.android.synthetic.main.activit_route_detail.*

/**
 * 普通路线详情
 */
class RouteDetailActivity : FSMapActivity<FSMapModeModel>() {
     /**
     * 地图路线参数
     */
    var mapParams: List<List<String>>? = null

    /**
     * 适配器
     */
    val mAdapter by lazy { MapDetailRankAdapter() }

    // Only the map view for the active map type gets onCreate and stays visible. If MAPTYPE
    // matches neither branch, neither view is created.
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        topItemClick()

        // Hidden until a route detail arrives; the observers in myRouteType and hotRouteType show
        // it again.
        btn_start_device.setVisible(false)
        mSportManager.setModelType(FSSportModeType.MapModel)
        if (FSConstants.MAPTYPE == MapType.GOOGLEMAP) {
            mapview_google_detail.onCreate(savedInstanceState)
            mapview_detail.setVisible(false)
        } else if (FSConstants.MAPTYPE == MapType.GAODEMAP) {
            mapview_detail.onCreate(savedInstanceState)
            MapsInitializer.initialize(context)
            mapview_google_detail.setVisible(false)
            // Applies the Gaode style only after the AMap view has been created and the SDK
            // initialized.
            setGaoDeMapStyle(false)
        }

        val mid = extras?.getString("MapRouteMid")
        // Bundle.getInt returns 0 for a missing key, so a missing routeType falls into case 0.
        // Null extras give a null type, and then nothing is loaded.
        val type = extras?.getInt("routeType")
        when (type) {
            0 -> {
                // A missing MapRouteMid skips loading, so the button and route data never appear.
                if (mid != null) {
                    myRouteType(mid)
                }
            }
            1 -> {
                if (mid != null) {
                    hotRouteType(mid)
                }
            }
        }

        observerScanData(viewModel)

        btn_start_device.click {
            // Uses the latest emitted route detail; a tap before any detail has arrived does
            // nothing on this branch.
            if (mBlueManager.connBlueDevice != null) {    //如果连接设备不等于null
                val info = viewModel.mRouteDetail.value
                if (info != null) {
                    mSportManager.setModelType(FSSportModeType.MapModel)
                    // The map screen is opened with the loaded route, then this screen closes.
                    this@RouteDetailActivity.toDeviceMap(info)
                    finish()
                }
            } else {
                mSportManager.setModelType(FSSportModeType.MapModel)
                // With no device connected, the sport mode is set before scanning, so
                // connectedSuccess continues in map mode.
                scanAndShowPop(viewModel, true, false, false, true)
            }
        }
    }

    // Route type 0 hides the charts, the rank list and the summary title, loads through
    // getMapModelDetail, and shows start and end markers.
    private fun myRouteType(mid: String) {
        chart_slope.gone()  //图表
        chart_speed.gone()  //图表
        rv_map_rank.gone()  //列表
        tv_rank_title.gone() //跑者排行
        tv_summary0.gone()  //路线概况
        viewModel.getMapModelDetail(mid)
        // The observer is bound to this activity's lifecycle and runs on each emission.
        viewModel.mRouteDetail.observe(this) { routeInfo ->
            btn_start_device.setVisible(true)
            routeInfo.start_name?.let {
                tv_route_start.text = it
            }
            routeInfo.end_name?.let {
                tv_route_end.text = it
            }

            // For example, distanceStr "3.2", hour 0 and minute 40 give "3.2", the kilometers
            // text, "· ", the walk-about text, "0", the hour text, " 40" and the minutes text.
            tv_map_detail?.text =
                "${routeInfo.distanceStr}${getString(R.string.kilometers)}"+
                        "· ${getString(R.string.k_walk_about)}${routeInfo.hour}${getString(R.string.hour)} " +
                        "${routeInfo.minute}${getString(R.string.minutes)}"

            // The raw params are kept in mapParams, and the base class draws the polyline and fits
            // the camera to it.
            routeInfo.long_lat_params?.let {
                mapParams = it
                setMapLineAndBound(it)
                // The first and last points become the start and end markers; a single-point route
                // puts both markers on the same spot.
                val latLngs = MapUtil.getLinesWithParams(it)
                latLngs.let { latLngs ->
                    val mStartLatLng = LatLng(
                        latLngs[0].latitude,
                        latLngs[0].longitude
                    )
                    val mEndLatLng = LatLng(
                        latLngs[latLngs.size - 1].latitude, latLngs[latLngs.size - 1].longitude
                    )
                    setfromandtoMarker(mStartLatLng,mEndLatLng)
                }
            }
        }

    }

    // Route type 1 loads through getRouteDetail and keeps the charts; the detail text also shows
    // the completion count.
    private fun hotRouteType(mid: String) {
        viewModel.getRouteDetail(mid)
        tv_rank_title.gone()    //跑者排行
        lineView2.gone()    //横线
        // A one-column grid lays the rank rows out as a plain vertical list.
        rv_map_rank.layoutManager = GridLayoutManager(this, 1)
        rv_map_rank.adapter = mAdapter
        viewModel.mRouteDetail.observe(this) {
            btn_start_device.setVisible(true)
            it.start_name?.let { start ->
                tv_route_start.text = start
            }
            it.end_name?.let { end ->
                tv_route_end.text = end
            }
            tv_map_detail?.text = "${it.distanceStr}${getString(R.string.kilometers)}" +
                    "· ${getString(R.string.k_walk_about)}${it.hour}${getString(R.string.hour)} ${it.minute}${
                        getString(R.string.minutes)
                    } " +
                    "${it.complete_num}${getString(R.string.completed)}"
            it.long_lat_params?.let { params ->
                mapParams = params
                setMapLineAndBound(params)
            }
            // Copies route_params into a list of non-null items for getParamsEntry.
            val routeDetail = it.route_params?.map { item -> item!! }?.toList()
            routeDetail?.let { detail ->
                val slopeList = detail.getParamsEntry(ParamType.ParamSlope)
                val speedList = detail.getParamsEntry(ParamType.ParamSpeed)
                chart_slope?.initView(getString(R.string.k_simplebevel), slopeList)
                chart_speed?.initView(getString(R.string.speed), speedList)

            }

            // Without route params, both charts and the summary title are hidden.
            if (it.route_params==null) {
                chart_speed?.setGone(true)
                chart_slope?.setGone(true)
                tv_summary0?.setGone(true)
            }
        }

    }

    // Adds start and end icons to whichever map type is active. Both points use AMap's LatLng; for
    // Google they are converted field by field.
    private fun setfromandtoMarker(mStartLatLng: LatLng?, mEndLatLng: LatLng?) {
        // The markers are added to the map view that matches the active map type.
        if (FSConstants.MAPTYPE == MapType.GOOGLEMAP) {
            // Markers are added only when the Google map is ready, so this returns before they
            // appear.
            getGLMapView()?.getMapAsync { googleMap ->
                mStartLatLng?.let { start ->
                    googleMap.addMarker(GMarkerOptions().position(GLatLng(start.latitude, start.longitude))
                        .icon(GBitmapDescriptorFactory.fromResource(R.mipmap.start)))
                }
                mEndLatLng?.let { end ->
                    googleMap.addMarker(GMarkerOptions().position(GLatLng(end.latitude, end.longitude))
                        .icon(GBitmapDescriptorFactory.fromResource(R.mipmap.end)))
                }
            }
            // Returns so the AMap branch below is never touched in Google mode.
            return
        }
        getMap().apply {
            addMarker(
                MarkerOptions().position(mStartLatLng).icon(BitmapDescriptorFactory.fromResource(
                    R.mipmap.start)))
            addMarker(MarkerOptions().position(mEndLatLng).icon(BitmapDescriptorFactory.fromResource(
                R.mipmap.end)))
        }

    }

    // Sets up the top bar: a white status bar with dark icons, a back button that finishes the
    // activity, and the map summary title.
    private fun topItemClick() {
        //状态
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE
        ll_go_back.click { finish() }
        ll_top.setVisible(true)
        tv_top_title.setVisible(true)
        tv_top_title.text = getString(R.string.map_summary)
        top_icon.setVisible(false)
    }

    // Makes the status bar transparent with dark mode, adds a translucent navigation bar on KitKat
    // and later, and switches to full screen.
    override fun doBindBefore() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()
    }

    override fun bindLayoutID(): Int {
        return R.layout.activit_route_detail
    }


    override fun doContentViewed() {
        // Sizes the top spacer to the status bar height, so content starts below the transparent
        // status bar.
        top_set.layoutParams.height = statusBarHeight()
        top_set.visible()
    }

    // These overrides hand the base class this layout's two map views and the AMap instance.
    override fun getMapView(): com.amap.api.maps.MapView = mapview_detail

    override fun getMap(): AMap = mapview_detail.map
    override fun getGLMapView(): MapView? = mapview_google_detail

    // Acts only while connected is false, then sets it. Later calls do nothing until something
    // else clears the flag.
    override fun connectedSuccess(deviceStatus: FSDeviceStatus) {
        if (!connected) {
            connected = true
            when (deviceStatus) {
                FSDeviceStatus.TreadNORMAL -> {
                    // For an idle treadmill, opens the device map screen with the current route
                    // detail, if one has loaded.
                    viewModel.mRouteDetail?.value?.let { mapModelInfo ->
                        requireActivity().toDeviceMap( mapModelInfo)
                    }
                }

                FSDeviceStatus.TreadRUNNING -> {
                    // For a treadmill that is already running, the dialog result either switches
                    // to free mode and opens the device operation screen, or disconnects the
                    // device.
                    showDeviceIsRunningDialog { isRunning ->
                        if (isRunning) {
                            mSportManager.setModelType(FSSportModeType.FreeDom)
                            requireActivity().toDeviceOperation(true)
                        } else {
                            mBlueManager.connBlueDevice?.bleDevice?.let {
                                mBlueManager.disconnect(it, "设备运行中断开")
                            }
                        }
                    }

                }
                FSDeviceStatus.TreadDisable -> {
                    // For a disabled treadmill, the safety lock prompt disconnects the device when
                    // its result is true.
                    showSafetyLock { open ->
                        if (open) {
                            mBlueManager.connBlueDevice?.bleDevice?.let {
                                FSBlueManager.getInstance()
                                    .disconnect(it, "安全锁脱落")
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    // Wearable connections trigger no action on this screen.
    override fun wearConnectSuccess() {
    }

}
