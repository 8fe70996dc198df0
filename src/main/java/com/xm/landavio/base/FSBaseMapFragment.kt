/*
 * Base fragment for a map that follows the user's position. A subclass assigns mMapView, calls
 * initMap from its create path, then settingMapStyle and initLocation, and receives each fix
 * through getLocation. The map view's resume, pause, save-state and destroy steps are driven from
 * the fragment's own lifecycle. The location client belongs to the application object, so stopping
 * it in onDestroy stops it for every other user as well.
 */
package com.xm.landavio.base

import android.os.Bundle

import androids.indira.habit.compat.BaseFragment
import androids.indira.ktx.core.lifecycle.ApplicationModel
import androids.indira.ktx.ext.colorRes
import androids.indira.ktx.requireNew

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol
import com.amap.api.location.AMapLocationClientOption.AMapLocationPurpose
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.xm.landavio.FSApplication
import com.xm.landavio.R

abstract class FSBaseMapFragment : BaseFragment() {

    /**
     * Lateinit: any lifecycle override below that runs before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMapView: MapView

    var aMap: AMap? = null

    lateinit var locationStyle: MyLocationStyle

    val mLocationClient by lazy {
        (ApplicationModel.get().requireApplication() as FSApplication).mLocationClient
    }

    val mLocationOption by lazy {
        AMapLocationClientOption()
    }

    /**
     * Held as one lazy instance so that the same listener object registered in initLocation is the
     * one removed in onDestroy.
     */
    val mLocationListener by lazy {
        AMapLocationListener { location ->
            getLocation(location)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    fun initMap(savedInstanceState: Bundle?) {
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        //初始化AMap对象
        aMap = aMap.requireNew { mMapView.map }
    }

    fun settingMapStyle() {
        locationStyle = MyLocationStyle()
        //定义你的位置显示样式
        locationStyle.run {
            // The location dot is refreshed every 2000 ms.
            interval(2000)
            myLocationIcon(
                BitmapDescriptorFactory.fromResource(
                    R.mipmap.outdoor_icon
                )
            )
            // Stroke and fill of the accuracy circle both use the same color resource.
            strokeColor(requireContext().colorRes(R.color.translate))
            radiusFillColor(requireContext().colorRes(R.color.translate))
            strokeWidth(2f)
        }
        // If initMap has not run, aMap is null and the style is built but never applied.
        aMap?.run {
            setMyLocationStyle(locationStyle)
            uiSettings.run {
                //关闭定位按钮
                isMyLocationButtonEnabled = false
                //关闭放大缩小按钮
                isZoomControlsEnabled = false
                //关闭指南针
                isCompassEnabled = false
            }
            //开启定位图标显示
            isMyLocationEnabled = true
        }
    }

    /**
     * 初始化Location
     */
    fun initLocation() {
        val aMapLocationClientOption =
            AMapLocationClientOption()
        aMapLocationClientOption.locationPurpose =
            AMapLocationPurpose.Sport
        // This is a static setting, so it applies to every location client in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTPS)
        mLocationClient.setLocationOption(aMapLocationClientOption)
        mLocationClient.apply {
            // Stopping before reconfiguring means a repeated call restarts the client with the new
            // options.
            stopLocation()
            mLocationOption.run {
                //设置定位模式为 AMapLocationClientOption.AMapLocationMode.Hight_Accuracy，高精度模式。
                locationMode =
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // A location fix is requested every 2000 ms.
                setInterval(2000)
                isNeedAddress = true
                locationPurpose = AMapLocationPurpose.Sport
            }
            setLocationListener(mLocationListener)
            setLocationOption(mLocationOption)
            startLocation()
        }
    }

    /**
     * Receives every location that the client delivers to mLocationListener.
     */
    abstract fun getLocation(aMapLocation: AMapLocation)


    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause()

    }

    override fun onDestroy() {
        // Stops and unregisters the shared client before the map is destroyed, so no fix reaches a
        // destroyed fragment.
        mLocationClient.stopLocation()
        mLocationClient.unRegisterLocationListener(mLocationListener)
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy()
        super.onDestroy()
    }
}
