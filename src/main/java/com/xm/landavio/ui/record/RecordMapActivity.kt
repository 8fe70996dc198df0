/*
 * Shows a recorded activity's route on a map, reusing the result screen logic of
 * RecordResultActivity. onCreated runs the parent setup and creates the map, then shows either the
 * AMap view or the Google map view according to FSConstants.MAPTYPE. It also hides the device
 * header and subscribes to route points.
 */
package com.xm.landavio.ui.record

import android.os.Bundle
import androids.indira.ktx.ext.setGone
import androids.indira.ktx.ext.setVisible
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.xm.blue.constant.FSDeviceStatus
import com.xm.landavio.R
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.constant.MapType
import com.xm.landavio.model.record.FSRecordDetailModel

class RecordMapActivity : RecordResultActivity<FSRecordDetailModel>() {
    public override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        super.onCreated(savedInstanceState, extras)
        onCreateMap(savedInstanceState)

        // Only one of the two map views is left visible; any MAPTYPE other than GOOGLEMAP falls
        // through to the AMap view.
        if (FSConstants.MAPTYPE == MapType.GOOGLEMAP) {
            getMapView()?.setGone(true)
            getGLMapView()?.setVisible(true)
        } else {
            getMapView()?.setVisible(true)
            getGLMapView()?.setGone(true)
        }
        findViewById<ConstraintLayout>(R.id.cl_device_top_container).setGone(true)
        // The observer is bound to this activity's lifecycle. Each emitted point list
        // redraws the route line and refits the map bounds.
        viewModel.linePointLiveData.observe(this) {
            setMapLineAndBound(it)
        }

    }

    override fun getMapView(): MapView? = findViewById(R.id.map_result)

    /**
     * The view is looked up on each call, so this yields null whenever map_result is not in the
     * inflated layout.
     */
    override fun getMap(): AMap? = findViewById<MapView>(R.id.map_result)?.map

    override fun getGLMapView(): com.google.android.gms.maps.MapView? =
        findViewById(R.id.google_map_result)

    /**
     * Both device connection callbacks are empty, so connection events have no effect on this
     * screen.
     */
    override fun connectedSuccess(status: FSDeviceStatus) {}
    override fun wearConnectSuccess() {}
}
