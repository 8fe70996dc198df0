/*
 * Lets the user pick a start and an end point on an AMap map, asks AMap's route search for a
 * walking route between them, draws that route and saves it along with a snapshot of the map. The
 * start is first taken from the inherited location fields, and can be replaced through
 * MapSearchActivity. The end comes from MapSearchActivity or from tapping a point of interest.
 * Each new end point, and each new start once an end exists, calls searchRouteResult, whose async
 * answer in onWalkRouteSearched redraws the map, fills allRouteList, mDuration and distance, and
 * writes the snapshot file. The save button needs those values and hands them to the view model,
 * whose route-detail result is passed to toRouteDetail.
 */
package com.xm.landavio.ui.map

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androids.indira.habit.lifecycle.launchOn
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toast
import androids.indira.ktx.ext.visible

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.base.FSMapActivity
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.ext.asLoading
import com.xm.landavio.model.map.FSMapModeModel
import com.xm.landavio.ui.sport.mapmode.MapModelBean
import com.xm.blue.util.DataUtil
import com.xm.landavio.util.MapUtil
import com.xm.landavio.util.toRouteDetail

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.delay

/**
 * Description:高德地图创建路线
 */
class CreateRouteActivity : FSMapActivity<FSMapModeModel>(), RouteSearch.OnRouteSearchListener,
    AMap.OnMapClickListener {

    /**
     * Drawing position of the start marker, kept beside mStartPoint because the map API takes
     * LatLng while route search takes LatLonPoint.
     */
    var startLatLng: LatLng? = null
    var start_name: String? = null
    private var end_name: String? = null
    private var endLatLng: LatLng? = null
    private var mDuration: Int? = null
    /**
     * Set once any end has been chosen, so that picking a new start afterwards runs the route
     * search again instead of only moving the start marker.
     */
    private var endPointChoosed = false
    /**
     * Route length in whole metres, truncated from the path distance; this is a different value
     * from the kilometre figure shown on screen.
     */
    private var distance: Int? = null


    private var aMap: AMap? = null
    private var mRouteSearch: RouteSearch? = null
    var mStartPoint: LatLonPoint? = null//起点
    private var mEndPoint: LatLonPoint? = null//终点
    private var mPolyline: Polyline? = null
    private var mWalkRouteResult: WalkRouteResult? = null
    /**
     * Holds only the most recent step's polyline; allRouteList gathers the points of every step of
     * the route.
     */
    private var routeList: ArrayList<LatLonPoint> = ArrayList()
    private var allRouteList: ArrayList<LatLonPoint> = ArrayList()
    private var mMapMode: MapModelBean? = null
    /**
     * Snapshot of the drawn route, set only after the JPEG is fully written and reset to null by
     * each new search, so the save button does nothing until the current route's image exists.
     */
    private var file: File? = null
    private var bitmap: Bitmap? = null
    private var long_lat_params: String? = null
    private var dateTimeFormat: String? = null
    /**
     * Counts one-second waits for an address in checkLocation. It is a field and is never reset,
     * so its total is at most 10 across the screen's life.
     */
    var count = 0


    /*轨迹前情页起点传点获取*/
    private val requestStartPoint = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Clearing removes the old start and end markers and the route line; only the start is
            // drawn again here, and the end comes back when the search below redraws everything.
            aMap?.clear()
            start_name = result.data?.getStringExtra("name")
            findViewById<TextView>(R.id.et_route_start).text = start_name
            mStartPoint = result.data?.getParcelableExtra("point")

            //把起点设置为镜头的中心
            startLatLng =
                LatLng(mStartPoint!!.latitude, mStartPoint!!.longitude)
            // Zoom 18, tilt 30 and bearing 30 around the new start; the same view is used for the
            // located start and for the my-location button.
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    startLatLng,
                    18f,
                    30f,
                    30f
                )
            )
            changeCamera(cameraUpdate)
            addMarkersToMap(startLatLng, R.mipmap.start)
            // With no end yet there is nothing to search, so only the start marker is shown.
            if (endPointChoosed) {
                searchRouteResult()
            }
        }
    }

    /*轨迹前情页终点传点获取*/
    private val requestEndPoint = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            endPointChoosed = true
            end_name = result.data?.getStringExtra("name")
            findViewById<TextView>(R.id.et_route_end).text = end_name
            mEndPoint = result.data?.getParcelableExtra("point")

            // Nothing is cleared here: the old route stays visible until onWalkRouteSearched
            // clears the map and redraws both markers.
            endLatLng = LatLng(mEndPoint!!.latitude, mEndPoint!!.longitude)
            addMarkersToMap(endLatLng, R.mipmap.end)
            searchRouteResult()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMapView()?.onSaveInstanceState(outState) // 在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState
    }

    override fun onCreated(savedInstanceState: Bundle?, bundle: Bundle?) {

        // MapView needs its own onCreate with the saved state before its map is used. The
        // lifecycle overrides further down forward resume, pause, destroy and save-state calls the
        // same way.
        findViewById<MapView>(R.id.map_route).onCreate(savedInstanceState)
        setGaoDeMapStyle(true)
        //初始化定位
        initLocation()
        //初始化
        init()

        // init has to run before checkLocation, because the markers and camera moves that
        // checkLocation makes go through aMap and do nothing while it is null.
        clickItem()
        observeData()

        checkLocation()
    }

    /**
     * 等待定位完成后把当前位置设为起点
     */
    private fun checkLocation() {
        asLoading("正在定位..") {
            this@CreateRouteActivity.launchOn {
                // Polls once a second until the inherited address is non-empty, for at most 10
                // tries. For example, if an address arrives after three waits, count ends at 3.
                // After a timeout the start is still taken from whatever mAddress and mLatLonPoint
                // hold.
                while (mAddress.isEmpty() && count < 10) {
                    delay(1000)
                    count++
                }
                start_name = mAddress
                this@CreateRouteActivity.findViewById<TextView>(R.id.et_route_start).text = start_name
                mStartPoint = mLatLonPoint

                //把起点设置为镜头的中心
                startLatLng =
                    LatLng(mStartPoint!!.latitude, mStartPoint!!.longitude)
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        startLatLng,
                        18f,
                        30f,
                        30f
                    )
                )
                changeCamera(cameraUpdate)
                addMarkersToMap(startLatLng, R.mipmap.start)
                // Called only after the start point, camera and marker are in place.
                dismiss()
            }
        }
    }

    private fun init() {
        if (aMap == null) {
            aMap = getMap()
        }
        aMap?.setOnMapClickListener(this)

        // If RouteSearch cannot be created, the exception is only printed and mRouteSearch stays
        // null; searchRouteResult then sends no query, so no route is ever drawn.
        try {
            mRouteSearch = RouteSearch(this)
            mRouteSearch!!.setRouteSearchListener(this)
        } catch (e: AMapException) {
            e.printStackTrace()
        }
        // Tapping a map POI sets the end directly, without opening the search screen. It takes the
        // same path as requestEndPoint.
        aMap?.setOnPOIClickListener { poi ->
            end_name = poi.name
            findViewById<TextView>(R.id.et_route_end).text = end_name
            mEndPoint = LatLonPoint(poi.coordinate.latitude, poi.coordinate.longitude)
            endLatLng = poi.coordinate

            //添加标记显示到地图上
            addMarkersToMap(endLatLng, R.mipmap.end)
            endPointChoosed = true
            searchRouteResult()
        }
    }


    private fun clickItem() {
        findViewById<LinearLayout>(R.id.ll_route_start).click {
            val intent = Intent(this, MapSearchActivity::class.java)
            // The inherited current location is passed to the search screen under "aMapLocation",
            // for both start and end.
            intent.putExtra("aMapLocation", mLocation)
            requestStartPoint.launch(intent)
        }
        findViewById<LinearLayout>(R.id.ll_route_end).click {
            val intent = Intent(this, MapSearchActivity::class.java)
            intent.putExtra("aMapLocation", mLocation)
            requestEndPoint.launch(intent)
        }
        //保存路线
        findViewById<Button>(R.id.route_start).click {

            /* 传入用户起始时间、经纬度信息集合、耗时时间、路程距离、起点名称、终点名称、以及用户id*/
            val formatter =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // 获取当前时间,进行格式化
            val date = Date(System.currentTimeMillis())
            dateTimeFormat = formatter.format(date)
            //截取一下经纬度
            long_lat_params = MapUtil.getLongLatParams(allRouteList).toJSONString()
            // Saving is ignored until a route has been found and its snapshot written;
            // long_lat_params and dateTimeFormat are still refreshed on every tap.
            if (mDuration == null || distance == null || file == null) return@click
            mMapMode = MapModelBean(
                allRouteList,
                mDuration!!,
                distance!!,
                start_name,
                end_name,
                "uid".toStoreInt().toString()
            )
            mMapMode!!.setDateTime(dateTimeFormat)
            viewModel.uploadSnapImage(file, mMapMode!!)
        }
        findViewById<LinearLayout>(R.id.ll_go_back).click {
            finish()
        }
        findViewById<ImageButton>(R.id.ib_my_location).click {
            //添加定位图标
            addMarkersToMap(mLatLng, R.mipmap.outdoor_icon)
            //移动地图
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    mLatLng,
                    18f,
                    30f,
                    30f
                )
            )
            changeCamera(cameraUpdate)
        }
    }

    override fun connectedSuccess(curDeviceInfo: FSDeviceStatus) {
    }

    override fun wearConnectSuccess() {
    }

    override fun getGLMapView(): com.google.android.gms.maps.MapView? {
        return null
    }


    /**
     * Icons are drawn from the given mipmap resource. Nothing is drawn while aMap is null.
     */
    fun addMarkersToMap(latLng: LatLng?, res: Int) {
        val startOption = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(res))
            .position(latLng).draggable(true)
        aMap?.addMarker(startOption)
    }

    /**
     * 设定起点终点
     */
    private fun searchRouteResult() {
        // Points from an earlier route are dropped before the new query, because
        // onWalkRouteSearched only appends to this list.
        allRouteList.clear()
        file = null
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        val query = RouteSearch.WalkRouteQuery(fromAndTo, 0)
        if (mRouteSearch != null) {
            mRouteSearch!!.calculateWalkRouteAsyn(query)
        }
    }

    fun changeCamera(update: CameraUpdate) {
        aMap?.moveCamera(update)
    }

    override fun onBusRouteSearched(busRouteResult: BusRouteResult?, code: Int) {
    }

    override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, i: Int) {
    }

    /**
     * Clearing first means that on success and on failure alike the map ends up with just the
     * start and end markers, plus the route line on success. Only code 1000 is handled as a
     * result; any other code shows the create-route failure toast.
     */
    override fun onWalkRouteSearched(result: WalkRouteResult?, code: Int) {
        aMap?.clear()
        if (code == 1000) {
            if (result != null && !result.paths.isNullOrEmpty()) {
                mWalkRouteResult = result
                // Only the first path offered is used. Its steps are concatenated in order into
                // allRouteList, which becomes both the drawn line and the saved point list.
                val walkPath = mWalkRouteResult!!.paths[0]
                val walkSteps = walkPath.steps
                val lastStepsIndex = walkSteps.size - 1
                for (i in 0..lastStepsIndex) {
                    routeList = walkSteps[i].polyline as ArrayList<LatLonPoint>
                    allRouteList.addAll(routeList)
                }
                addPolylinesWithColors(allRouteList)
                addMarkersToMap(startLatLng, R.mipmap.start)
                addMarkersToMap(endLatLng, R.mipmap.end)
                // The path distance in metres is divided by 1000, giving kilometres for display:
                // for example 1534.6 becomes 1.5346, and DataUtil.getFloat turns that into the
                // shown value. The field this.distance keeps the whole metres, here 1534.
                val des = walkPath.distance / 1000
                val distance =
                    DataUtil.getFloat(des, 2)

                mDuration = walkPath.duration.toInt()
                this.distance = walkPath.distance.toInt()

                findViewById<LinearLayout>(R.id.route_info).visible()
                findViewById<TextView>(R.id.route_distance).text = distance.toString()
                //时间换算
                val time = walkPath.duration.toInt()
                val walkAbout = getString(R.string.k_walk_about)
                // The duration is in seconds, and each branch requires strictly greater than. So
                // 3725 gives 1 hour 2 minutes (3725 % 3600 = 125, 125 / 60 = 2), 3600 falls to the
                // minutes branch as 60 minutes, and 60 falls to the seconds branch as 60 seconds.
                val timeStr = when {
                    time > 3600 -> {
                        walkAbout + " " + time / 3600 + " " + getString(R.string.hour) + " " + time % 3600 / 60 + " " + getString(
                            R.string.minutes
                        )
                    }
                    time > 60 -> {
                        walkAbout + " " + time / 60 + " " + getString(R.string.minutes)
                    }
                    else -> {
                        walkAbout + " " + time + " " + getString(R.string.seconds)
                    }
                }
                findViewById<TextView>(R.id.route_time_t).text = timeStr

                //获取路线布局
                try {
                    // The camera is fitted to the start and end only, with 250 pixels of padding,
                    // so parts of a winding route may lie outside the view. Any throwable here is
                    // only printed, so the snapshot below is still taken.
                    val boundsBuilder = LatLngBounds.builder().apply {
                        include(startLatLng)
                        include(endLatLng)
                    }.build()
                    aMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            boundsBuilder,
                            250
                        )
                    )
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }


                snapScreen()

            } else {
                addMarkersToMap(startLatLng, R.mipmap.start)
                addMarkersToMap(endLatLng, R.mipmap.end)
                toast(resources.getString(R.string.k_no_map_route))
            }
        } else {
            addMarkersToMap(startLatLng, R.mipmap.start)
            addMarkersToMap(endLatLng, R.mipmap.end)
            toast(resources.getString(R.string.k_create_route_fail))
        }
    }

    private fun snapScreen() {
        if (aMap != null) {
            if (aMap != null) {
                // The screenshot comes back in a callback. Until it arrives, and again if writing
                // fails, file stays null and saving is blocked.
                aMap!!.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                    override fun onMapScreenShot(bitmap: Bitmap?) {
                        this@CreateRouteActivity.bitmap = bitmap
                        val imageFile =
                            File(getExternalFilesDir("imageFiles"), "mapModeImage.jpeg")
                        val baos = ByteArrayOutputStream()
                        // JPEG quality 50, compressed into memory first and then written in one
                        // go; a null bitmap leaves an empty file.
                        this@CreateRouteActivity.bitmap?.compress(
                            Bitmap.CompressFormat.JPEG,
                            50,
                            baos
                        )
                        try {
                            FileOutputStream(imageFile).use { fos ->
                                fos.write(baos.toByteArray())
                                fos.flush()
                            }
                            file = imageFile
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The variant that also carries a status ignores that status and saves the
                    // bitmap the same way.
                    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                        onMapScreenShot(bitmap)
                    }
                })
            }
        }
    }

    /**
     * Whatever animations are requested, the slide-right pair is always used instead.
     */
    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        super.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
    }


    override fun onResume() {
        super.onResume()
        getMapView()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        getMapView()?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        getMapView()?.onDestroy()
    }

    override fun bindLayoutID() = R.layout.activity_create_route

    /**
     * All points become a single polyline of width 20 in the route_line colour; the reference is
     * kept in mPolyline.
     */
    private fun addPolylinesWithColors(
        latLonPointList: List<LatLonPoint>
    ) {
        val options = PolylineOptions()
        for (i in latLonPointList.indices) {
            options.add(
                LatLng(
                    latLonPointList[i].latitude,
                    latLonPointList[i].longitude
                )
            )
        }
        mPolyline = aMap?.addPolyline(
            options.width(20f).color(resources.getColor(R.color.route_line))
        )
    }

    private fun observeData() {
        viewModel.mRouteDetail.observe(this) {
            // Only a save on this screen sets mMapMode, so a route kept from before a recreation
            // opens nothing.
            if (mMapMode != null) toRouteDetail(it.id.toString(), FSConstants.MyRouteType)
        }
    }

    override fun getMapView() = findViewById<MapView>(R.id.map_route)

    override fun getMap(): AMap = findViewById<MapView>(R.id.map_route).map

    override fun onMapClick(latLng: LatLng?) {
    }

    override fun onRideRouteSearched(result: RideRouteResult?, code: Int) {
    }

}
