package com.xm.landavio.dao.map

import androids.indira.ktx.converter.Converters
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.xm.landavio.bean.FSMapManager
import com.xm.landavio.data.map.FSMapLine
import com.xm.landavio.data.map.FSMapPoint

/*
 * A route travels as [[longitude, latitude], …] of strings (long_lat_params, lineArr).
 */

fun List<List<String>>.getPolyLinePoints(): List<LatLng> = map { LatLng(it[1].toDouble(), it[0].toDouble()) }

fun List<List<String>>.getGLPolyLinePoints(): List<com.google.android.gms.maps.model.LatLng> =
    map { com.google.android.gms.maps.model.LatLng(it[1].toDouble(), it[0].toDouble()) }

fun List<List<String>>.getPolyLatLonPoints(): List<LatLonPoint> = map { LatLonPoint(it[1].toDouble(), it[0].toDouble()) }

fun List<List<String>>.getPolylineOptions(): PolylineOptions = PolylineOptions().addAll(getPolyLinePoints())

/**
 * The walked points in the same form, for the record's lineArr.
 */
fun getPolyLineStr(points: List<FSMapPoint>): String =
    Converters.Json().toJson(points.map { listOf(it.longitude.toString(), it.latitude.toString()) })

/**
 * One line per pair of neighbouring points; each line's totalLength is the route length up to its end.
 */
private fun List<FSMapPoint>.toLines(): List<FSMapLine> {
    var total = 0f
    return zipWithNext { start, end ->
        FSMapLine(start, end).apply {
            total += length
            totalLength = total
        }
    }
}

fun List<LatLonPoint>.getLines(): List<FSMapLine> = map { FSMapPoint(it) }.toLines()

fun List<com.google.android.gms.maps.model.LatLng>.getGLLines(): List<FSMapLine> = map { FSMapPoint(it) }.toLines()

fun AMap.setGaoDeMapBound(points: List<LatLng>) {
    if (points.isEmpty()) return
    val builder = LatLngBounds.builder()
    points.forEach { builder.include(it) }
    animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50))
}

/**
 * Follows the runner: centres on point, turned along the line it is on.
 */
fun AMap.updateCamera(manager: FSMapManager, point: FSMapPoint, zoom: Float, index: Int) {
    val line = manager.getLine(index) ?: return
    animateCamera(
        CameraUpdateFactory.newCameraPosition(
            CameraPosition(point.latLng, zoom, cameraPosition.tilt, line.rotateAngle)
        )
    )
}
