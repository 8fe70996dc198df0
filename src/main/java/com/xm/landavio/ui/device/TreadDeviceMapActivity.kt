/*
 * Shows a treadmill run against a chosen route on a map. On creation it starts a map run model,
 * reads the route from the extras, converts its coordinates for the provider picked by
 * FSConstants.MAPTYPE, and takes the model's map manager to size the progress bar and place the
 * user icon at the route start. Treadmill distance, observed until onDestroy, drives the progress
 * bar and turns the treadmill off once the route length is passed. Run distance from the map model
 * moves the location icon, but only if a map manager exists when setMapObserver runs.
 */
package com.xm.landavio.ui.device

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Observer
import androids.indira.habit.lifecycle.createVM
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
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

class TreadDeviceMapActivity : TreadDeviceActivity<FSDeviceModel>() {

    lateinit var mapModel: FSMapRunModel
    var mapManager: FSMapManager? = null
    /**
     * Kept so onDestroy can unregister it, because observeForever is not bound to the activity
     * lifecycle and would otherwise keep this activity reachable.
     */
    private var distanceObserver: Observer<Int>? = null

    /**
     * Looked up on every access, so null-checks are needed wherever the layout might lack the
     * view.
     */
    private val coverView: FSSportCoverView?
        get() = findViewById(R.id.cover_view)

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)
        mapModel = createVM(this, FSMapRunModel::class.java)
        mapModel.startRun()
        onCreateMap(savedInstanceState)
        coverView?.hideRotateButton()
        extras?.let {
            val detailData = it.getParcelable<FSRouteDetailData>("MapRouteDetail")
            detailData?.let { data ->
                when (FSConstants.MAPTYPE) {
                    MapType.GOOGLEMAP -> {
                        val list = data.long_lat_params?.getGLPolyLinePoints()
                        data.long_lat_params?.let { setMapLineAndBound(it) }
                        list?.apply {
                            mapModel.gLPoints = this
                            // The manager is read from the model only after the converted points
                            // have been assigned to it.
                            mapManager = mapModel.mapManager
                            val manager = this@TreadDeviceMapActivity.mapManager ?: return@apply
                            // The progress maximum is the route length truncated to an Int, so
                            // 1234.7 becomes 1234.
                            coverView?.setTopSettingMaxProgress(manager.length.toInt())
                            val firstPoint = manager.firstMapPoint ?: return@apply
                            val lastPoint = manager.lastMapPoint ?: return@apply
                            updateFirstUserIconOnMap(firstPoint, lastPoint)
                        }

                    }
                    MapType.GAODEMAP -> setUpGaoDeMap(data)
                    else -> {}
                }
                coverView?.apply {
                    setVisible(true)
                    hideRotateButton()
                    hideAnimationView()
                    hideRunPath()
                    setLightGrayBackground()
                    hideRank()
                }
                // Tapping the cover hides it, and tapping the map brings it back.
                coverView?.click {
                    it.setVisible(false)
                }
                getMap()?.addOnMapClickListener {
                    findViewById<FSSportCoverView>(R.id.cover_view).setVisible(true)
                }

            }
        }
        // Must follow the route setup above; with no route extras mapManager stays null and no
        // icon updates are registered.
        setMapObserver()
        val observer = Observer<Int> {
            mapModel.currentDistance = it
            treadModel?.runMapPoints = userRunPoints
            coverView?.setTopSettingCurrentProgress(it)
            mapManager?.let { manager ->
                val length = manager.length
                // Stop the treadmill once the route length has been covered
                if (it > length && !viewModel.isSendTurnOff) {
                    viewModel.isSendTurnOff = true
                    turnOff()
                }
            }
        }
        distanceObserver = observer
        treadModel?.distanceLiveData?.observeForever(observer)
    }

    override fun onResume() {
        super.onResume()
        setFullScreen()
    }

    override fun onDestroy() {
        // Removes the same instance registered in onCreated, then drops the reference.
        distanceObserver?.let { treadModel?.distanceLiveData?.removeObserver(it) }
        distanceObserver = null
        super.onDestroy()
    }

    private fun setUpGaoDeMap(data: FSRouteDetailData) {
        val mapPoints = data.long_lat_params?.getPolyLatLonPoints()
        data.long_lat_params?.let { setMapLineAndBound(it) }
        mapPoints?.let {
            mapModel.points = it
            mapManager = mapModel.mapManager
            mapManager?.apply {
                coverView?.setTopSettingMaxProgress(length.toInt())
                // Unlike the Google branch, the start point is taken as the point at distance 0
                // rather than firstMapPoint.
                val firstPoint = getMapPoint(0f)
                if (firstPoint != null) {
                    val lastPoint = lastMapPoint
                    if (lastPoint != null) {
                        updateFirstUserIconOnMap(firstPoint, lastPoint)
                    }
                }
            }
        }
    }

    private fun setMapObserver() {
        mapManager?.let {
            // Bound to this activity's lifecycle, so it needs no manual removal; the manager
            // captured here is the one set at registration time.
            mapModel.runDistanceLiveData.observe(this, Observer { distance -> updateIcon(it, distance) })
        }
    }

    private fun updateIcon(manager: FSMapManager, distance: Float) {
        // The distance is stored on the model before the provider-specific icon refresh runs.
        mapModel.preDistance = distance
        when (FSConstants.MAPTYPE) {
            MapType.GOOGLEMAP -> refreshGoogleLocationIcon(
                manager,
                distance
            )
            MapType.GAODEMAP -> refreshGaoLocationIcon(manager, distance)
            else -> {}
        }
    }

    override fun wearConnectSuccess() {

    }

    override fun connectedSuccess(status: FSDeviceStatus) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun screenChanged(land: Boolean) {
        super.screenChanged(land)
    }

    /**
     * Reached from the distance observer once the route length is exceeded; it only delegates to
     * the base class.
     */
    override fun turnOff() {
        super.turnOff()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

}
