/*
 * Converts route points to and from long_lat_params, a list of string pairs with longitude first.
 */
package com.xm.landavio.util

import com.alibaba.fastjson.JSONArray
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.xm.landavio.dao.map.getPolyLinePoints

object MapUtil {

    /**
     * The route's points from long_lat_params.
     */
    fun getLinesWithParams(params: List<List<String>>): List<LatLng> = params.getPolyLinePoints()

    /**
     * The points as long_lat_params: [[longitude, latitude], …].
     */
    fun getLongLatParams(points: List<LatLonPoint>): JSONArray =
        JSONArray(points.map { listOf(it.longitude.toString(), it.latitude.toString()) })
}
