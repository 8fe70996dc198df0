/*
 * Holds an optional list of FSRecordListItem and an Int m; both default to null.
 */
package com.xm.landavio.data.record

data class FSRecordStatisticsItems (
        val list: List<FSRecordListItem>? = null,
        val m: Int? = null,
)
