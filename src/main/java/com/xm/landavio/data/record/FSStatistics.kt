package com.xm.landavio.data.record

import com.xm.blue.util.DataUtil
import com.xm.landavio.util.getDistance

/**
 * Because distance and time are declared in the body, equals, hashCode, copy and toString ignore
 * them.
 */
data class FSStatistics(
        val allruntime: String? = null,
        val alldistance: String? = null,
        val allcalories: String? = null,
        val allcount: String? = null
) {

    // Recomputed from alldistance on each read; keeps the previous value if conversion fails.
    var distance = "0.00"
        get() {
            // Whenever alldistance is set and converts, a value assigned to distance is replaced
            // on the next read.
            if (this.alldistance != null) {
                // runCatching swallows any exception, so a failed conversion returns the last good
                // value, or "0.00" if none.
                runCatching {
                    field = this.alldistance!!.getDistance().toString()
                }
            }
            return field
        }

    // Recomputed from allruntime on each read; keeps the previous value if conversion fails.
    var time = "0.00"
        get() {
            // Whenever allruntime is set and converts, a value assigned to time is replaced on the
            // next read.
            if (this.allruntime != null) {
                runCatching {
                    field = DataUtil.getFloat(this.allruntime!!.toFloat(), 2).toString()
                }
            }
            return field
        }

}
