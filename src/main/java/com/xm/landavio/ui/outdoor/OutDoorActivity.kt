/*
 * Runs an outdoor run screen that shows a map, follows the device's location and counts steps.
 * onCreated sets things up in order: it binds the MapView, gets its AMap, styles the location dot,
 * starts location updates and registers for step-counter events. Each successful location fix is
 * appended to mapPointList and drawn as a polyline. Each sensor event is compared against the
 * first reading, which is kept in stepStart. The lifecycle callbacks forward to the MapView, and
 * onDestroy detaches the sensor and location listeners.
 */
package com.xm.landavio.ui.outdoor

import android.Manifest
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager
import android.os.Bundle

import androids.indira.habit.compat.BaseVMActivity
import androids.indira.ktx.requireNew
import androids.indira.ktx.ext.colorRes
import androids.indira.ktx.ext.toast
import androids.indira.ktx.core.lifecycle.ApplicationModel
import androids.log.core.extension.logD

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.xm.landavio.FSApplication
import com.xm.landavio.R
import com.xm.landavio.adapter.MapPointAdapter
import com.xm.landavio.database.FSMapPoint
import com.xm.landavio.model.outdoor.FSOutDoorModel

/**
 * 户外跑步页面
 */
class OutDoorActivity : BaseVMActivity<FSOutDoorModel>(), SensorEventListener2 {

    /**
     * Assigned only in settingMapStyle, so reading it before onCreated reaches that call throws.
     */
    lateinit var locationStyle: MyLocationStyle        // 定位样式
    lateinit var mMapView: MapView

    override fun bindLayoutID(): Int {
        return R.layout.activity_out_door
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        mMapView = findViewById(R.id.map_sport)
        // initMap must run before settingMapStyle and getLocation, because aMap stays null until
        // then and their aMap?. calls would be skipped silently.
        initMap(savedInstanceState)
        settingMapStyle()
        initLocation()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = mAdapter
        }

        // The listener is removed only in onDestroy, so step events keep arriving while the screen
        // is paused.
        mSensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_GAME)
    }

    private val mAdapter : MapPointAdapter by lazy {
        MapPointAdapter()
    }

    /**
     * Null until initMap assigns the MapView's map.
     */
    var aMap: AMap? = null


    /**
     * 传感器管理器 用来获取当前手机的传感器
     */
    private val mSensorManager by lazy {
        getSystemService(SENSOR_SERVICE) as SensorManager
    }

    /**
     *  计步传感器
     */
    private val stepCounter by lazy {
        mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    }

    /**
     * 活动识别权限
     */
    private val ACTIVITY_RECOGNITION_PERMISSION = arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)

    /**
     * 计算次数 起始值
     */
    private var stepFirst = true

    /**
     * Baseline counter value taken from the first sensor event. Later events report steps relative
     * to it.
     */
    private var stepStart = 0f

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The MapView's state is saved with the activity's, so initMap can hand it back through
        // mMapView.onCreate(savedInstanceState).
        mMapView.onSaveInstanceState(outState)
    }

    fun initMap(savedInstanceState: Bundle?) {
        mMapView.onCreate(savedInstanceState)
        aMap = aMap.requireNew { mMapView.map }
        aMap?.apply {
            /**
             * 开启所有手势
             */
            uiSettings.isAllGesturesEnabled = true
            //模拟坐标 毕业城
            val lLngOne = LatLng(24.624997, 118.052157)
            val lngTwo = LatLng(24.624233, 118.052157)
            val lngThree = LatLng(24.624233, 118.052157)
            val lngFore = LatLng(24.624233, 118.052157)
            val lngFive = LatLng(24.624233, 118.052157)
            val lngSix = LatLng(24.624233, 118.052157)
            val lngEnd = LatLng(24.616744, 118.057259)
        }
    }

    fun settingMapStyle() {
        locationStyle = MyLocationStyle()    // 初始化定位蓝点样式类
        // A 2000 ms interval for the location dot, the same as the interval the location client is
        // given in initLocation.
        locationStyle.interval(2000)
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.outdoor_icon))
        locationStyle.strokeColor(requireContext().colorRes(R.color.translate))
        locationStyle.radiusFillColor(requireContext().colorRes(R.color.translate))
        locationStyle.strokeWidth(2f);
        aMap?.apply {
            setMyLocationStyle(locationStyle)
            uiSettings.isMyLocationButtonEnabled = false // 设置默认定位按钮是否显示
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isCompassEnabled = false
            isMyLocationEnabled = true
        }
    }

    /**
     * 定位服务
     */
    val mLocationClient: AMapLocationClient by lazy {
        (ApplicationModel.get().requireApplication() as FSApplication).mLocationClient
    }

    /**
     * 定位参数
     */
    val mLocationOption: AMapLocationClientOption by lazy {
        // Kept apart from the local option built in initLocation. This instance is the one left on
        // the client when startLocation runs.
        AMapLocationClientOption()
    }

    /**
     * 定位回调
     */
    val mLocationListener: AMapLocationListener by lazy {
        // Every callback goes to getLocation, including a null location, which getLocation
        // ignores.
        AMapLocationListener { aMapLocation ->
            getLocation(aMapLocation)
        }
    }

    val pointsList = arrayListOf<FSMapPoint>()

    val mapPointList = arrayListOf<LatLng>()

    /**
     * A null location does nothing. A nonzero errorCode is only logged. On success, the first fix
     * moves the camera to zoom 18 and shows the coordinates once, because isOnce is then cleared.
     * Every successful fix also extends the drawn route.
     */
    fun getLocation(aMapLocation: AMapLocation?) {
        aMapLocation?.apply {
            if (errorCode == 0) {
                logD("已定位", "getLocation")
                // 可在其中解析amapLocation获取相应内容。
                when (locationType) {
                    AMapLocation.LOCATION_TYPE_GPS -> {
                    }
                    AMapLocation.LOCATION_TYPE_SAME_REQ -> {
                    }
                    AMapLocation.LOCATION_TYPE_FIX_CACHE -> {
                    }
                    AMapLocation.LOCATION_TYPE_WIFI -> {
                    }
                    AMapLocation.LOCATION_TYPE_CELL -> {
                    }
                    AMapLocation.LOCATION_TYPE_OFFLINE -> {
                    }
                    AMapLocation.LOCATION_TYPE_LAST_LOCATION_CACHE -> {
                    }
                    else -> {
                    }
                }
                /**
                 *  移动到当前位置
                 */
                if (isOnce) {
                    aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 18f))
                    toast("$latitude $longitude")
                    isOnce = false
                }
                mapPointList.add(LatLng(latitude,longitude))
                // A new polyline is added on every fix and none are removed. After the third fix,
                // three polylines are on the map, covering 1, 2 and 3 points.
                aMap?.addPolyline(PolylineOptions().addAll(mapPointList).width(10f).color(Color.argb(255, 1, 1, 0)))
            } else {
                logD(errorCode, "错误码")
            }
        }
    }

    /**
     * The client first gets a Sport-purpose option and is stopped. mLocationOption is then set
     * before startLocation, so updates begin with high accuracy, a 2000 ms interval and address
     * data.
     */
    fun initLocation() {
        /**
         * 设置定位场景, 目前支持三种场景(签到, 出行, 运动, 默认无场景)
         */
        val option = AMapLocationClientOption()
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport)
        // This is a static call, so the HTTPS protocol applies to every location client in the
        // process, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)
        // The client is the application's shared instance, so the options set here stay
        // on it beyond this screen.
        mLocationClient.setLocationOption(option)
        mLocationClient.stopLocation() // 停止定位后, 本地定位服务并不会被销毁
        mLocationOption.apply {
            /**
             * 设置定位模式 高精度定位
             */
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            /**
             * 设置定位间隔, 单位毫秒
             */
            setInterval(2000)
            /**
             * 设置是否返回地址信息 (默认返回地址信息)
             */
            setNeedAddress(true)
        }
        /**
         * 给定位客户端设置定位参数和监听器
         */
        mLocationClient.apply {
            /**
             * 设置定位监听
             */
            setLocationListener(mLocationListener)
            setLocationOption(mLocationOption)
            // From here on, fixes arrive at mLocationListener about every 2000 ms.
            startLocation()
        }
    }

    /**
     * 本次数据是否第一次获取
     */
    var isOnce = true


    /**
     * MapView must be told about the activity's lifecycle events, so onResume and onPause are
     * forwarded to it.
     */
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        mSensorManager.unregisterListener(this)
        // Only this screen's listener is removed. The shared client lives on, but it no longer
        // calls into this activity.
        mLocationClient.unRegisterLocationListener(mLocationListener)
        mMapView.onDestroy()
        super.onDestroy()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onFlushCompleted(sensor: Sensor?) {
    }

    /**
     * A step counter reports the total steps since boot in values[0]. The first event becomes the
     * baseline, so it gives 0. For example, a first reading of 1520 sets stepStart to 1520, and a
     * later reading of 1545 gives a step of 25.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event?.apply {
            /**
             * 初始值
             */
            val res = if (stepFirst) {
                stepFirst = false
                values[0].also { stepStart = it }
            } else {
                stepStart
            }
            /**
             * 点击开始之后的步数
             */
            val step = values[0] - res

            // A toast is shown for every sensor event, so it updates as often as the counter
            // reports.
            toast(step.toString())


        }
    }
}
