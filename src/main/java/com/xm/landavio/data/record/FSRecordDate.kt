/*
 * Holds a record period type code from "1" to "4" and lazily builds a string map for it. Types
 * "1", "2" and "3" get week, month or year bounds from FSDateUtil for the current date, and "4"
 * gets a localized title. getDate picks a key name from the type and a previous/next flag; for "4"
 * it returns "title", the only key in the "4" map.
 */
package com.xm.landavio.data.record

import com.xm.landavio.R
import com.xm.landavio.data.FSBaseData
import com.xm.landavio.util.FSDateUtil
import java.util.Date

data class FSRecordDate(var dateType: String = "") : FSBaseData() {

    /**
     * Built on first read and kept after that, so changing dateType later does not rebuild it. An
     * unknown type leaves it null, and every read tries again.
     */
    var dataMap: Map<String, String>? = null
        get() {
            if (field == null) {
                when (dateType) {
                    "1" -> {
                        field = FSDateUtil.getWeekLastAndFirstDay(Date())
                    }
                    "2" -> {
                        field =
                            FSDateUtil.getMonthLastAndFirstDay(Date())
                    }
                    "3" -> {
                        field =
                            FSDateUtil.getYearLastDay(Date(), 0)
                    }
                    "4" -> {
                        field =
                            mapOf("title" to context.getString(R.string.sports_statistics))
                    }
                }
            }
            return field
        }

    fun getDate(pre: Boolean): String? {
        return when (dateType) {
            "1" -> {
                if (pre) "previousWeekLastDay" else "nextWeekFirstDay"
            }
            "2" -> {
                if (pre) "previousMonthLastDay" else "nextMonthFirstDay"
            }
            "3" -> {
                if (pre) "previousMonthLastDay" else "nextMonthFirstDay"
            }
            "4" -> {
                "title"
            }
            else -> null
        }
    }
}
