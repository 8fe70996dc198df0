/*
 * Base activity for a map screen that shows a sport route and the user's position on one of two
 * map backends, picked by FSConstants.MAPTYPE: Google Maps or the AMap (GaoDe) SDK. Subclasses
 * supply the map views, and the lifecycle overrides forward to them only in map mode. The AMap
 * location client held by the application sends fixes to getLocation, which caches the position
 * and address and centres the camera on the first good fix. setMapLineAndBound keeps the route
 * points. GaoDe draws them at once, while Google first requests its map, and onMapReady then draws
 * the line, the start and end markers and the bounds. During a run, the refresh methods turn a
 * distance into a route point through FSMapManager, sample it into userRunPoints, and move the
 * camera and the user marker.
 */
package com.xm.landavio.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androids.indira.ktx.core.lifecycle.ApplicationModel
import androids.indira.ktx.ext.colorRes
import androids.indira.ktx.ext.setVisible
import androids.indira.habit.compat.BaseViewModel
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.xm.landavio.FSApplication
import com.xm.landavio.R
import com.xm.landavio.bean.FSMapManager
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.FSSportModeType
import com.xm.landavio.constant.MapType
import com.xm.landavio.dao.map.getGLPolyLinePoints
import com.xm.landavio.dao.map.getPolyLinePoints
import com.xm.landavio.dao.map.getPolylineOptions
import com.xm.landavio.dao.map.setGaoDeMapBound
import com.xm.landavio.dao.map.updateCamera
import com.xm.landavio.data.map.FSMapPoint
import com.xm.landavio.util.registerLocation
import com.xm.landavio.widget.sport.FSSportCoverView

/**
 * Description: 地图相关的Activity子类
 */
abstract class FSMapActivity<T : BaseViewModel> : FSScanConnectActivity<T>(),
    OnMapReadyCallback {
    /**
     * The location client comes from the FSApplication instance rather than being created per
     * activity, so initLocation reconfigures that shared client.
     */
    val mGaoDeLocationClient: AMapLocationClient by lazy {
        (ApplicationModel.get().requireApplication() as FSApplication).mLocationClient
    }
    /**
     * Assigned only by setGaoDeMapStyle, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGaoDelocateStyle: MyLocationStyle
    /**
     * Lazy, so every initLocation call reconfigures the same option object instead of a new one.
     */
    val mGaoDeLocateOption: AMapLocationClientOption by lazy {
        AMapLocationClientOption()
    }
    /**
     * One lazily built listener, so repeated initLocation calls register the same instance, which
     * passes every fix to getLocation.
     */
    val mGaoDeLocateListener: AMapLocationListener by lazy {
        AMapLocationListener { aMapLocation ->
            getLocation(aMapLocation)
        }
    }
    /**
     * Stays true until the first fix with errorCode 0; that fix alone zooms the camera and calls
     * registerLocation.
     */
    private var locationSuccess = true
    protected var mCity: String = ""
    var mAddress: String = ""
        protected set
    /**
     * Null until the first successful fix; later fixes overwrite it.
     */
    var mLatLonPoint: LatLonPoint? = null
        protected set
    protected var mLatLng: com.amap.api.maps.model.LatLng? = null
    protected var mLocation: AMapLocation? = null
    /**
     * Sampled run points appended by both refresh methods; clearPoint empties it so sampling
     * restarts from the first point.
     */
    var userRunPoints: MutableList<FSMapPoint> = mutableListOf()

    /**
     * Set only in onMapReady; while null, setGLMapLineAndBound requests the map asynchronously
     * instead of drawing.
     */
    var mGoogleMap: GoogleMap? = null
    var mGlMapPoints: List<LatLng>? = null
    /**
     * Turned true by the map-loaded callback registered in onMapReady; refreshGoogleLocationIcon
     * does nothing until then.
     */
    var glMapLoaded = false
    var marker: com.amap.api.maps.model.Marker? = null
    var markerOptions: com.amap.api.maps.model.MarkerOptions? = null
    var startGlMarker: Marker? = null
    var startGlOptions: MarkerOptions? = null
    var gLmarker: Marker? = null
    var gLmarkerOptions: MarkerOptions? = null
    /**
     * Built by setGLMapLineAndBound once the Google map exists, and added to the map only in
     * onMapReady.
     */
    var lineOptions: PolylineOptions? = null
    /**
     * Start and end points stored by addGLIconOnMap; onMapReady turns them into Google markers.
     */
    var startPoint: FSMapPoint? = null
    var endPoint: FSMapPoint? = null
    /**
     * Last route given to setMapLineAndBound; onMapReady redraws it from here while shownBound is
     * false.
     */
    var pointList: List<List<String>>? = null
    var shownBound: Boolean = false
    /**
     * Set true by the completion callback of the bounds animation in setGLMapBound.
     */
    var moveCameraFinised = false

    /**
     * Builds a locate-mode style refreshed every 2000 ms, with the custom icon and
     * translate-coloured circle; if getMap() returns null, only the style object is built. locate
     * turns the AMap my-location layer on or off, and onCreateMap passes false.
     */
    fun setGaoDeMapStyle(locate: Boolean) {
        mGaoDelocateStyle = MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        mGaoDelocateStyle.interval(2000L)
        mGaoDelocateStyle.myLocationIcon(
            BitmapDescriptorFactory
                .fromResource(R.mipmap.outdoor_icon)
        )
        mGaoDelocateStyle.strokeColor(
            requireContext().colorRes(R.color.translate)
        )
        mGaoDelocateStyle.radiusFillColor(
            requireContext().colorRes(R.color.translate)
        )
        mGaoDelocateStyle.strokeWidth(2.0f)
        getMap()?.apply {
            setMyLocationStyle(mGaoDelocateStyle)
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isCompassEnabled = false
            isMyLocationEnabled = locate
        }
    }

    /**
     * Subclasses are expected to call this from onCreate so the MapView receives onCreate before
     * the resume, pause and save forwards below. The Google branch only shows and creates the
     * view; the GoogleMap itself is requested later by setGLMapLineAndBound.
     */
    open fun onCreateMap(savedInstanceState: Bundle?) {

        when (FSConstants.MAPTYPE) {
            MapType.GOOGLEMAP -> {
                getGLMapView()?.let {
                    it.setVisible(true)
                    it.onCreate(savedInstanceState)
                } ?: return
            }
            MapType.GAODEMAP -> {
                getMapView()?.apply {
                    this.setVisible(true)
                    onCreate(savedInstanceState)
                    MapsInitializer.initialize(context)
                    setGaoDeMapStyle(false)
                }
            }
            else -> {}
        }
    }

    /**
     * Runs in two steps: it first applies an option with the Sport purpose and stops the client,
     * then swaps in mGaoDeLocateOption (high accuracy, 2000 ms, with address), registers the
     * listener and starts. The HTTPS protocol is set through a static call on
     * AMapLocationClientOption, not on cnOption.
     */
    fun initLocation() {
        val cnOption = AMapLocationClientOption()
        cnOption.apply {
            locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Sport
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)
        }
        mGaoDeLocationClient.apply {
            setLocationOption(cnOption)
            stopLocation()
        }
        mGaoDeLocateOption.apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            interval = 2000L
            isNeedAddress = true
        }
        mGaoDeLocationClient.apply {
            setLocationListener(mGaoDeLocateListener)
            setLocationOption(mGaoDeLocateOption)
            startLocation()
        }
    }

    /**
     * Null fixes are ignored. Any non-null fix is kept in mLocation, even one with an error, but
     * coordinates, address and city change only when errorCode is 0.
     */
    private fun getLocation(location: AMapLocation?) {
        if (location != null) {
            this@FSMapActivity.mLocation = location
            if (location.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                val locationType: Int = location.locationType //获取当前定位结果来源，如网络定位结果，详见定位类型表

                val latLng = com.amap.api.maps.model.LatLng(
                    location.latitude,
                    location.longitude
                )
                mLatLng = latLng
                mLatLonPoint = LatLonPoint(
                    location.latitude, location.longitude
                )

                mAddress = location.poiName

                mCity = location.city ?: ""

                // Done once per activity instance: zoom 18 on the first good fix, and this fix is
                // the one passed to registerLocation.
                if (locationSuccess) {
                    locationSuccess = false
                    getMap()?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            18.0f
                        )
                    )
                    requireContext().registerLocation(location)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Outside map mode the map views are never forwarded lifecycle calls; the same guard
        // appears in onPause and onSaveInstanceState.
        if (mSportManager.getModelType() != FSSportModeType.MapModel) return
        when (FSConstants.MAPTYPE) {
            MapType.GOOGLEMAP -> {
                getGLMapView()?.let {
                    // In the Google branch the view is resumed only when getMap() also returns
                    // non-null.
                    getMap() ?: return
                    it.onResume()
                } ?: return
            }
            MapType.GAODEMAP -> {
                getMapView()?.onResume() ?: return
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        if (mSportManager.getModelType() != FSSportModeType.MapModel) return
        when (FSConstants.MAPTYPE) {
            MapType.GOOGLEMAP -> {
                getGLMapView()?.onPause() ?: return
            }
            MapType.GAODEMAP -> {
                getMapView()?.onPause() ?: return
            }
            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mSportManager.getModelType() != FSSportModeType.MapModel) return
        when (FSConstants.MAPTYPE) {
            MapType.GOOGLEMAP -> {
                getGLMapView()?.onSaveInstanceState(outState) ?: return
            }
            MapType.GAODEMAP -> {
                getMapView()?.onSaveInstanceState(outState) ?: return
            }
            else -> {}
        }
    }

    /**
     * A null from any of these three getters makes the callers above and below skip that map work.
     */
    protected abstract fun getGLMapView(): MapView?
    protected abstract fun getMap(): AMap?
    protected abstract fun getMapView(): com.amap.api.maps.MapView?

    fun drawLinesWithColor(
        options: com.amap.api.maps.model.PolylineOptions,
        color: Int = R.color.menu_color
    ) {
        // color is a resource id resolved here, not an ARGB value; width 20 and the colour are
        // written onto the caller's options object before it is added.
        getMap()?.addPolyline(
            options.width(20.0f)
                .color(resources.getColor(color))
        )
    }

    /**
     * 根据运动轨迹的点经纬度集合设置地图边界
     */
    private fun setGaoDeMapBound(points: List<com.amap.api.maps.model.LatLng>) {
        // Calls the AMap extension of the same name from dao.map; this private wrapper only
        // supplies getMap().
        getMap()?.setGaoDeMapBound(points)
    }

    /**
     * 根据运动轨迹的点经纬度集合设置地图边界
     */
    private fun setGLMapBound(points: List<LatLng>) {
        // Every point widens the bounds; at least one point is required, because building empty
        // bounds throws. The 50 passed below is padding in pixels around the route.
        val builder = LatLngBounds.builder()
        for (point in points) {
            builder.include(point)
        }
        val bounds = builder.build()
        mGoogleMap?.animateCamera(
            com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 50),
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    moveCameraFinised = true
                }

                override fun onCancel() {

                }
            }
        )
    }

    /**
     * 根据运动轨迹的点经纬度集合设置GLMap地图边界和运动线路
     */
    private fun setGLMapLineAndBound(list: List<List<String>>) {
        // Converts the string pairs to Google LatLngs, and an empty result stops here. With no map
        // yet, it only starts getMapAsync, and onMapReady later calls this again. With a map, it
        // zooms to 17 on the first point and builds lineOptions, which it does not draw.
        mGlMapPoints = list.getGLPolyLinePoints()
        mGlMapPoints?.let {
            if (it.isEmpty()) {
                return
            }
            val googleMap = mGoogleMap
            if (googleMap == null) {
                getGLMapView()?.apply {
                    getMapAsync(this@FSMapActivity)
                    com.google.android.gms.maps.MapsInitializer.initialize(this@FSMapActivity)
                }
            } else {
                googleMap.animateCamera(
                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                        LatLng(it[0].latitude, it[0].longitude),
                        17.0f
                    )
                )
                lineOptions = PolylineOptions()
                lineOptions = lineOptions?.color(Color.parseColor("#FF5998FE"))
                lineOptions = lineOptions?.geodesic(true)
                lineOptions = lineOptions?.addAll(it)
            }
        }
    }

    /**
     * Order matters here: store the map, install listeners, build lineOptions from pointList, draw
     * the start line and markers, then run the line and bounds pass that fits the camera.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        googleMap.apply {
            mapType = GoogleMap.MAP_TYPE_NORMAL

            setOnMapClickListener(object : GoogleMap.OnMapClickListener {
                // Any tap on the map shows the cover view in the activity's layout, if it has one.
                override fun onMapClick(point: LatLng) {
                    findViewById<FSSportCoverView>(R.id.cover_view)?.setVisible(true)
                }
            })
            isBuildingsEnabled = true

            setOnMapLoadedCallback {
                glMapLoaded = true
            }
        }

        getGLMapView()?.apply {
            (findViewById<View>(1).parent as View).findViewById<View>(2)?.let { view ->
                (view.layoutParams as RelativeLayout.LayoutParams).apply {
                    // Passing 0 removes the top rule so the bottom and right rules can place the
                    // view; the margins are in pixels.
                    addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                    setMargins(0, 0, 100, 800)
                }
            }
        }

        // This first pass builds lineOptions so the startPoint block below has a line to add.
        if (pointList != null && !shownBound) {
            when (FSConstants.MAPTYPE) {
                MapType.GOOGLEMAP -> {
                    setGLMapLineAndBound(pointList!!)
                }
                else -> {}
            }
        }
        mGoogleMap?.apply {
            // The route line is added only when a start point exists, followed by the start
            // marker, whose reference is kept so refreshGoogleLocationIcon can move it.
            startPoint?.also { mapPoint ->
                lineOptions?.apply {
                    addPolyline(this)
                }
                startGlOptions = MarkerOptions()
                mapPoint.gLatLng?.let { location ->
                    startGlOptions?.position(location)
                    startGlMarker?.position = location
                }

                startGlOptions?.let {
                    it.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.route_start))
                    startGlMarker = addMarker(it)
                }
            }

            // The end marker is added without keeping a reference, so later calls cannot move it.
            endPoint?.also { mapPoint ->
                MarkerOptions().apply {
                    mapPoint.gLatLng?.let { position(it) }
                    icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.route_end))
                    addMarker(this)
                }
            }
        }
        // Builds lineOptions again, adds it, and fits the camera to every route point; this bounds
        // animation follows the zoom-17 animation started inside setGLMapLineAndBound.
        if (pointList != null && !shownBound) {
            when (FSConstants.MAPTYPE) {
                MapType.GOOGLEMAP -> {
                    setGLMapLineAndBound(pointList!!)
                    val gLPoints = mGlMapPoints
                        ?: return
                    mGoogleMap?.addPolyline(lineOptions!!)
                    setGLMapBound(gLPoints)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 根据运动轨迹的点经纬度集合设置高德地图地图边界和运动线路
     */
    private fun setGaoDeMapLineAndBound(list: List<List<String>>) {
        // GaoDe needs no async step, so the line (default menu_color) and the bounds are applied
        // at once.
        drawLinesWithColor(list.getPolylineOptions())
        setGaoDeMapBound(list.getPolyLinePoints())
    }

    /**
     * 根据运动轨迹的点经纬度集合设置地图边界和运动线路
     */
    fun setMapLineAndBound(list: List<List<String>>) {
        // Stored first, so a Google map that arrives later can draw the same route in onMapReady.
        pointList = list
        when (FSConstants.MAPTYPE) {
            MapType.GOOGLEMAP -> {
                setGLMapLineAndBound(list)
            }
            MapType.GAODEMAP -> {
                setGaoDeMapLineAndBound(list)
            }
            else -> {
            }
        }
    }

    /**
     * 更新高德地图用户图标
     */
    private fun updateGaoDeIconOnMap(point: FSMapPoint) {
        // Both are null until addGaoDeIconOnMap has run, so calls before that move nothing.
        markerOptions?.position(point.latLng)
        marker?.setPositionNotUpdate(
            point.latLng
        )
    }

    /**
     * For Google the points are only stored and take effect when onMapReady runs, so this must be
     * called before the map arrives. For GaoDe a start marker is added at once and end is ignored.
     */
    fun updateFirstUserIconOnMap(start: FSMapPoint, end: FSMapPoint) {
        when (FSConstants.MAPTYPE) {
            MapType.GOOGLEMAP -> {
                addGLIconOnMap(start, end)
            }
            MapType.GAODEMAP -> {
                addGaoDeIconOnMap(start)
            }
            else -> {

            }
        }
    }

    /**
     * 添加谷歌地图开始和结束图标
     */
    private fun addGLIconOnMap(startPoint: FSMapPoint, endPoint: FSMapPoint) {
        this.startPoint = startPoint
        this.endPoint = endPoint
    }

    /**
     * 添加高德地图用户图标
     * startPoint : 开始点
     */
    private fun addGaoDeIconOnMap(startPoint: FSMapPoint) {
        // Each call makes a new marker and overwrites the reference; the previous marker stays on
        // the map.
        markerOptions = com.amap.api.maps.model.MarkerOptions()
        markerOptions?.apply {
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start))
            position(startPoint.latLng)
            title("a")
            getMap()?.let { marker = it.addMarker(this) }
        }
    }

    /**
     * 更新地图用户图标
     */
    private fun updateUserIconOnMap(
        point: FSMapPoint
    ) {
        // Only GaoDe moves a marker from here; the Google marker is moved at the end of
        // refreshGoogleLocationIcon.
        when (FSConstants.MAPTYPE) {
            MapType.GAODEMAP -> {
                updateGaoDeIconOnMap(point)
            }
            else -> {
            }
        }
    }

    /**
     * 在谷歌地图上展示运动轨迹
     */
    fun refreshGoogleLocationIcon(
        manager: FSMapManager, distance: Float, gap: Float = 30f
    ) {
        // Nothing happens before the Google map has loaded, including the point sampling below.
        if (!glMapLoaded) {
            return
        }
        val googleMap = mGoogleMap ?: return
        val point = manager.getMapPoint(distance) ?: return

        // Exact coordinate equality, so a point counts as already seen only if both values match.
        val isExit = userRunPoints.any {
            point.latitude == it.latitude &&
                    point.longitude == it.longitude
        }

        // The first point is always kept. After that, with gap 30 and 2 stored points, a new one
        // is added only when distance > 90 and it is not a repeat, which gives about one point per
        // gap metre of distance.
        if (userRunPoints.size == 0) {
            userRunPoints.add(point)
        } else if (distance > (userRunPoints.size + 1) * gap
            && !isExit
        ) {
            userRunPoints.add(point)
        }

        // The current zoom is reused, so the camera pans without changing scale.
        val zoom = googleMap.cameraPosition.zoom
        // With lineSize n, indices 0..n-2 are checked, so n ≤ 1 moves no camera. A distance
        // between getLineLength(i) and getLineLength(i+1), both inclusive, pans to the point. At i
        // == 0, a distance at or below the first length pans as well.
        for (i in 0 until manager.lineSize - 1) {
            if (distance >= manager.getLineLength(i)
                && distance <= manager.getLineLength(i + 1)
            ) {
                //大概在第index个跟第index+1个点之间
                point.gLatLng?.let { location ->
                    googleMap.animateCamera(
                        com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                            location,
                            zoom
                        )
                    )
                }
            } else {
                if (i == 0 && distance <= manager.getLineLength(i)) {
                    point.gLatLng?.let { location ->
                        googleMap.animateCamera(
                            com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                                location,
                                zoom
                            )
                        )
                    }
                }
            }
        }
        // The start marker is moved only after onMapReady has created it.
        startGlMarker ?: return
        val location = point.gLatLng ?: return
        startGlOptions?.position(location)
        startGlMarker?.position = location
    }
    /**
     * Call before a new run, because the sampling rule compares distance with the list size.
     */
    fun clearPoint() {
        userRunPoints.clear()
    }

    /**
     * 在高德地图上展示运动轨迹
     */
    fun refreshGaoLocationIcon(
        manager: FSMapManager,
        distance: Float,
        gap: Float = 30f
    ) {
        // Unlike the Google version this has no map-loaded guard, so points are sampled even with
        // no map.
        val point = manager.getMapPoint(distance) ?: return

        val isExit = userRunPoints.any {
            point.latitude == it.latitude &&
                    point.longitude == it.longitude
        }

        if (userRunPoints.size == 0) {
            userRunPoints.add(point)
        } else if (distance > (userRunPoints.size + 1) * gap
            && !isExit
        ) {
            userRunPoints.add(point)
        }
        // 当前缩放级别，取不到时用 15
        val zoom = getMap()?.cameraPosition?.zoom ?: 15.0f
        // With no map the point is still recorded in userRunPoints, but the camera and marker stay
        // unchanged.
        getMap() ?: return
        for (i in 0 until manager.lineSize - 1) {
            if (distance >= manager.getLineLength(i) && distance <= manager.getLineLength(
                    i + 1
                )
            ) {
                //大概在第index个跟第index+1个点之间
                getMap()?.updateCamera(manager, point, zoom, i)
            } else {
                if (i == 0 && distance <= manager.getLineLength(i)) {
                    getMap()?.updateCamera(manager, point, zoom, i)
                }
            }
        }
        // Moves the GaoDe user marker to the point that matches the current distance.
        updateUserIconOnMap(point)
    }
}
