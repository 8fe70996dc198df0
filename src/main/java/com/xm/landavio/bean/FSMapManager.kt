/*
 * Turns a list of coordinates into FSMapLine segments and maps a travelled distance to a point on
 * that path. The LatLonPoint constructor drops repeated coordinates before calling getLines, while
 * the LatLng constructor keeps the points as given, sets isGoogle and calls getGLLines.
 */
package com.xm.landavio.bean

import com.amap.api.services.core.LatLonPoint
import com.google.android.gms.maps.model.LatLng
import com.xm.landavio.dao.map.getGLLines
import com.xm.landavio.dao.map.getLines
import com.xm.landavio.data.map.FSMapLine
import com.xm.landavio.data.map.FSMapPoint

class FSMapManager {
    var glPoints: List<LatLng>? = null
    var isGoogle = false
    /**
     * Set by either public constructor; reading it before that throws.
     */
    lateinit var lines: List<FSMapLine>

    private constructor()

    constructor(points: List<LatLonPoint>) {
        initPath(points)
    }

    constructor(points: List<LatLng>, isGoogle: Boolean) {
        glPoints = points
        this.isGoogle = isGoogle
        initGLPath(points)
    }


    private fun initGLPath(points: List<LatLng>) {
        lines = points.getGLLines()
    }

    /**
     * 通过结合点转化成轨迹线集合。
     */
    private fun initPath(points: List<LatLonPoint>) {
        // Skip points whose coordinates are already in the list
        val list = mutableListOf<LatLonPoint>()
        points.forEach { point ->
            if (list.find { it.latitude == point.latitude && it.longitude == point.longitude } == null) {
                list.add(point)
            }
        }
        lines = list.toList().getLines()
    }

    val lineSize: Int
        get() = lines.size

    fun getLine(index: Int): FSMapLine? {
        return if (index <= lines.size - 1) {
            lines[index]
        } else {
            null
        }
    }

    /**
     * The whole route length is the last line's totalLength; it throws if lines is empty, as do
     * lastMapPoint and firstMapPoint.
     */
    val length: Float
        get() = lines.last().totalLength

    fun getLineLength(index: Int): Float {
        return if (index <= lines.size - 1) {
            val line = lines[index]
            line.totalLength
        } else {
            0f
        }
    }

    val lastMapPoint: FSMapPoint?
        get() = lines.last().end

    val firstMapPoint: FSMapPoint?
        get() = lines.first().start

    /**
     * Distances at or above the total clamp to the last end point, and zero or less clamps to the
     * first start point. If the totalLength values are 10 and 25, a distance of 8 gives
     * lines[0].getPoint(8). A distance of 15 passes 15 >= 10 and 15 <= 25, so it gives
     * lines[1].getPoint(5) with index set to 0.
     */
    fun getMapPoint(length: Float): FSMapPoint? {
        var resultPoint: FSMapPoint? = null
        val size = lineSize
        if (length >= this.length) {
            resultPoint = lines.last().end
        } else if (length <= 0) {
            resultPoint = lines.first().start
        } else {
            // The loop never breaks, so a later match overwrites an earlier one.
            lines.forEach {
                val index = lines.indexOf(it)
                if (index == 0 && length <= getLineLength(index)) {
                    resultPoint = lines[index].getPoint(length)?.apply {
                        this.index = index
                    }
                }
                if (index != size - 1) {
                    if (length >= getLineLength(index) && length <= getLineLength(index + 1)
                    ) {
                        resultPoint = (length - getLineLength(index)).let { len->
                            lines[index + 1]?.getPoint(len)?.apply {
                                this.index = index
                            }
                        }
                    }
                }
            }
        }
        return resultPoint
    }
}
