/*
 * Describes a map route and derives display values each time they are read. Distance is divided by
 * 1000 for the kilometre text, and time is split into whole hours and leftover minutes. The
 * backing fields only keep the last computed result.
 */
package com.xm.landavio.data.program

import com.xm.blue.util.DataUtil

data class FSMapRouteData(
    val id: Int? = null,
    val start_name: String? = null,
    val end_name: String? = null,
    val image: String? = null,
    val distance: Double = 0.0,
    val complete_num: Int? = null,
    val create_time: String? = null,
    val country_name: String? = null,
    val time: Int? = null,
    val url: String? = null
) {
    /**距离（公里）*/
    var distanceStr: String = ""
        get() {
            // For example, 12345.0 becomes 12.345 before DataUtil.getFloat reduces it to 2 places.
            field = DataUtil.getFloat(distance.toFloat() / 1000f, 2).toString()
            return field
        }

    /**小时*/
    var hour: Int = 0
        get() {
            if (time != null) {
                // Integer division drops the remainder, so 7500 seconds gives 2. While time is
                // null, the result stays 0.
                field = time.div(3600)
            }
            return field
        }

    /**分钟（扣除整小时后）*/
    var minute: Int = 0
        get() {
            if (time != null) {
                val min: Int = time
                // For 7500 seconds, hour is 2, giving 7500 % 3600 / 60 = 5; for 1800 seconds it
                // gives 30.
                field = if (hour > 0) {
                    min.rem(3600).div(60)
                } else {
                    min.div(60)
                }
            }
            return field
        }

}
