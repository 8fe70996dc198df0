/*
 * Bundles mutable, nullable chart entries with icon, title and display value fields.
 */
package com.xm.landavio.data.record

import com.github.mikephil.charting.data.Entry

data class FSRecordGraphData constructor(
    var icon: Int?,
    var leftTitle: Int?,
    var centerTitle: Int?,
    var data: List<Entry>?,
    var value: String?
)
