/*
 * Describes a route saved by the user and derives display text on each read. Distance is divided
 * by 1000 for kilometres, and time is split into whole hours and leftover minutes. Both inputs are
 * nullable, so each getter keeps its earlier value when its input is missing.
 */
package com.xm.landavio.data.program

import com.xm.blue.util.DataUtil

data class FSMyRouteData(
    val start_name: String? = null,
    val image: String? = null,
    val distance: Double? = null,
    val create_time: String? = null,
    val end_coordinate: String? = null,
    val start_coordinate: String? = null,
    val end_name: String? = null,
    val id: Int? = null,
    val time: Int? = null
) {

    /**距离（公里）*/
    var distanceStr: String = ""
        get() {
            // A null distance leaves the string at its last value, which starts empty; 2500.0
            // gives 2.5 before rounding to 2 places.
            if (distance != null) {
                field = DataUtil.getFloat(distance.toFloat() / 1000f, 2).toString()
            }
            return field
        }

    /**小时*/
    var hour: Int = 0
        get() {
            if (time != null) {
                // Integer division: 3599 seconds gives 0 hours, 3600 gives 1.
                field = time.div(3600)
            }
            return field
        }

    /**分钟（扣除整小时后）*/
    var minute: Int = 0
        get() {
            if (time != null) {
                val min: Int = time
                // For 3900 seconds, hour is 1, giving 300 / 60 = 5 minutes; for 900 seconds it
                // gives 15.
                field = if (hour > 0) {
                    min.rem(3600).div(60)
                } else {
                    min.div(60)
                }
            }
            return field
        }
}
