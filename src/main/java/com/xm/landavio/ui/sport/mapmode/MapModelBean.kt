package com.xm.landavio.ui.sport.mapmode

import com.amap.api.services.core.LatLonPoint
import com.xm.landavio.util.MapUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A route made on the map (CreateRouteActivity), sent to maproute/createMapModel.
 */
class MapModelBean(
    val points: List<LatLonPoint>,
    /** 耗时（秒） */
    val time: Int,
    /** 距离（米） */
    val distance: Int,
    val startName: String?,
    val endName: String?,
    val uid: String
) {
    var image: String? = null

    /** When the route is made; CreateRouteActivity sets its own, the Java planners keep this. */
    private var dateTime: String? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    fun setDateTime(dateTime: String?) {
        this.dateTime = dateTime
    }

    /** The form fields, without those not known (a null field makes the request fail before it is sent). */
    fun getHashMap(): HashMap<String, Any?> = hashMapOf<String, Any?>(
        "uid" to uid,
        "start_name" to startName,
        "end_name" to endName,
        "start_coordinate" to points.firstOrNull()?.let { "${it.latitude},${it.longitude}" },
        "end_coordinate" to points.lastOrNull()?.let { "${it.latitude},${it.longitude}" },
        "distance" to distance,
        "time" to time,
        "image" to image,
        "long_lat_params" to MapUtil.getLongLatParams(points).toJSONString(),
        "create_time" to dateTime
    ).apply { values.removeAll { it == null } }
}
