/*
 * Holds one record history result; every field is nullable and defaults to null, so callers must
 * handle any missing part.
 */
package com.xm.landavio.data.record

data class FSRecordHistory(
    val sdate: String? = null,
    val line: List<FSLineBean>? = null,
    val data1: List<FSRecordStatisticsItems>? = null,
    val datetimeRange: String? = null,
    val statistics: FSStatistics? = null,
)
