/*
 * Draws a route on a map while a bicycle device rides it, and turns the device off once the ridden
 * distance passes the route length. onCreated starts the run model and creates the map. When the
 * extras carry a MapRouteDetail parcel, it draws the route for the provider that
 * FSConstants.MAPTYPE selects and places the user icon at the route's start. mapManager is taken
 * from mapModel only after the route points are set, and setMapObserver registers nothing while
 * mapManager is null, so the map observer depends on route setup having run first. Device distance
 * arrives through an observeForever observer that onDestroy removes.
 */
package com.xm.landavio.ui.device

import android.os.Bundle
import android.view.KeyEvent
import androids.indira.habit.lifecycle.createVM
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androidx.lifecycle.Observer
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.bean.FSMapManager
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.MapType
import com.xm.landavio.dao.map.getGLPolyLinePoints
import com.xm.landavio.dao.map.getPolyLatLonPoints
import com.xm.landavio.data.map.FSRouteDetailData
import com.xm.landavio.model.device.FSDeviceModel
import com.xm.landavio.model.map.FSMapRunModel
import com.xm.landavio.widget.sport.FSSportCoverView

class BicycleDeviceMapActivity
    : BicycleDeviceActivity<FSDeviceModel>() {
    lateinit var mapModel: FSMapRunModel
    // Kept in a field so onDestroy can remove this same instance, since an observeForever observer
    // is not tied to the activity lifecycle.
    private var distanceObserver: Observer<Int>? = null

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)

        mapModel = createVM(this, FSMapRunModel::class.java).apply {
            startRun()
        }

        onCreateMap(savedInstanceState)

        // With no extras or no route, nothing is drawn and mapManager stays null. The map observer
        // then never registers, and the distance observer never turns the device off.
        if (extras != null) {
            val routeDetailData: FSRouteDetailData? =
                extras.getParcelable("MapRouteDetail")
            if (routeDetailData != null) {
                // Gaode routes go through setUpGaoDeMap into mapModel.points, and Google routes go
                // into mapModel.gLPoints. A MapType not listed here draws nothing.
                when (FSConstants.MAPTYPE) {
                    MapType.GAODEMAP -> {
                        setUpGaoDeMap(routeDetailData)
                    }
                    MapType.GOOGLEMAP -> {
                        val linePointList =
                            routeDetailData.long_lat_params?.getGLPolyLinePoints()
                        routeDetailData.long_lat_params?.let {
                            setMapLineAndBound(it)
                        }

                        // linePointList is null when long_lat_params is missing, and in that case
                        // mapManager is not taken.
                        if (linePointList != null) {
                            mapModel.gLPoints = linePointList
                            mapManager = mapModel.mapManager
                            mapManager?.apply {
                                // The progress maximum is the route length truncated to an Int,
                                // for example 12345.6 becomes 12345, which matches the Int
                                // distances passed to setTopSettingCurrentProgress.
                                findViewById<FSSportCoverView>(R.id.cover_view)?.setTopSettingMaxProgress(length.toInt())
                                val firstPoint = firstMapPoint
                                val lastPoint = lastMapPoint
                                // The start icon is placed only when both end points resolve.
                                if (firstPoint != null && lastPoint != null) {
                                    updateFirstUserIconOnMap(firstPoint, lastPoint)
                                }
                            }
                        }
                    }
                }

                // The cover view is set up only when a route exists.
                findViewById<FSSportCoverView>(R.id.cover_view)?.apply {
                    setVisible(true)
                    hideRotateButton()
                    hideAnimationView()
                    hideRunPath()
                    setLightGrayBackground()
                    hideRank()
                }

                // Tapping the cover hides it, and the map click listener below shows it again, so
                // the two taps toggle it.
                findViewById<FSSportCoverView>(R.id.cover_view)?.click {
                    it.setVisible(false)
                }

                getMap()?.addOnMapClickListener {
                    findViewById<FSSportCoverView>(R.id.cover_view).setVisible(true)

                }


            }
        }

        // Called after route setup because it needs mapManager.
        setMapObserver()

        // On each distance value, the observer stores it in mapModel, copies userRunPoints into
        // bicycleModel and advances the cover progress. For example, with a length of 5000, a
        // distance of 5000 does nothing, while 5001 sets isSendTurnOff and calls turnOff exactly
        // once.
        distanceObserver = Observer<Int> {
            mapModel.currentDistance = it
            bicycleModel?.runMapPoints = userRunPoints
            findViewById<FSSportCoverView>(R.id.cover_view)?.setTopSettingCurrentProgress(it)

            // Stop the device once the route length has been covered
            mapManager?.apply {
                if (it > length && !viewModel.isSendTurnOff) {
                    viewModel.isSendTurnOff = true
                    turnOff()
                }
            }
        }
        // If bicycleModel or its LiveData is null, no observer is registered and the removal in
        // onDestroy does nothing.
        bicycleModel?.distanceLiveData?.observeForever(distanceObserver!!)
    }

    override fun onResume() {
        super.onResume()
        // Full screen is applied again on every resume.
        setFullScreen()
    }

    override fun onDestroy() {
        // Removed before super so the observer stops before the base teardown runs.
        distanceObserver?.let { bicycleModel?.distanceLiveData?.removeObserver(it) }
        super.onDestroy()
    }

    // Same steps as the Google branch, except the start point comes from getMapPoint(0f).
    private fun setUpGaoDeMap(routeDetailData: FSRouteDetailData) {
        val linePointList =
            routeDetailData.long_lat_params?.getPolyLatLonPoints()
        routeDetailData.long_lat_params?.let {
            setMapLineAndBound(it)
        }
        if (linePointList != null) {
            mapModel.points = linePointList
            mapManager = mapModel.mapManager
            mapManager?.apply {
                findViewById<FSSportCoverView>(R.id.cover_view)?.setTopSettingMaxProgress(length.toInt())
                val firstPoint = getMapPoint(0f)
                val lastPoint = lastMapPoint
                if (firstPoint != null && lastPoint != null) {
                    updateFirstUserIconOnMap(firstPoint, lastPoint)
                }
            }
        }
    }

    // Non-null only after a route's points have been parsed and assigned to mapModel.
    var mapManager: FSMapManager? = null

    private fun setMapObserver() {
        mapManager?.apply {
            // Bound to this activity's lifecycle, unlike the distance observer.
            mapModel.runDistanceLiveData.observe(this@BicycleDeviceMapActivity) {
                updateIcon(this, it)
            }
        }
    }

    // Stores the distance as preDistance, then picks an interpolation value from the route length.
    // For example, 25000 gives 140, 12000 gives 50, and 5000 or 2000 give 30. A null mapManager
    // also falls back to 30.
    private fun updateIcon(manager: FSMapManager, currentDistance: Float) {
        mapModel.preDistance = currentDistance
        // Icon interpolation depends on the total route length
        val interpolation = mapManager?.run {
            when {
                length > 20_000f -> {
                    140f
                }
                length > 8_000f && length <= 20_000f -> {
                    50f
                }
                length > 3_000f && length <= 8_000f -> {
                    30f
                }
                else -> {
                    30f
                }
            }
        } ?: 30f

        // The refresh is sent to the helper that matches the active provider.
        when (FSConstants.MAPTYPE) {
            MapType.GAODEMAP -> refreshGaoLocationIcon(
                manager, currentDistance,
                interpolation
            )
            MapType.GOOGLEMAP -> refreshGoogleLocationIcon(
                manager, currentDistance,
                interpolation
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    // Makes the active provider's map view visible again; the land flag is not used.
    override fun screenChanged(land: Boolean) {
        when (FSConstants.MAPTYPE) {
            MapType.GOOGLEMAP -> getGLMapView()?.setVisible(true)
            MapType.GAODEMAP -> getMapView()?.setVisible(true)
        }
    }

    // Left empty, so a device connection changes nothing on this screen.
    override fun connectedSuccess(status: FSDeviceStatus) {

    }

    // Called from the distance observer once the route length is exceeded.
    override fun turnOff() {
        super.turnOff()
    }

    override fun wearConnectSuccess() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

}
