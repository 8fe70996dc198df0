/*
 * Holds one coordinate as plain latitude and longitude and as ready-made AMap and Google LatLng
 * objects, plus an index that callers set. Every constructor except the empty one fills the pair
 * and the AMap latLng; only the Double and Google constructors also fill gLatLng, so it stays null
 * otherwise.
 */
package com.xm.landavio.data.map

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

/**
 * 地图上的点
 */
class FSMapPoint {

    /** 下标 */
    var index = 0

    /** 纬度 */
    var latitude = 0.0
        private set

    /** 经度 */
    var longitude = 0.0
        private set

    /**
     * Null only for a point built with the no-argument constructor.
     */
    var latLng: LatLng? = null
        private set

    /** 谷歌 */
    var gLatLng: com.google.android.gms.maps.model.LatLng? = null
        private set

    constructor(point: LatLonPoint) {
        latitude = point.latitude
        longitude = point.longitude
        latLng = LatLng(latitude, longitude)
    }

    constructor(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
        latLng = LatLng(this.latitude, this.longitude)
        gLatLng = com.google.android.gms.maps.model.LatLng(this.latitude, this.longitude)
    }

    constructor(latLng: LatLng) {
        latitude = latLng.latitude
        longitude = latLng.longitude
        this.latLng = LatLng(latitude, longitude)
    }

    constructor(latLng: com.google.android.gms.maps.model.LatLng) {
        latitude = latLng.latitude
        longitude = latLng.longitude
        this.latLng = LatLng(latitude, longitude)
        gLatLng = com.google.android.gms.maps.model.LatLng(latitude, longitude)
    }

    /**
     * Leaves latitude and longitude at 0.0 and both LatLng fields null.
     */
    constructor()
}
