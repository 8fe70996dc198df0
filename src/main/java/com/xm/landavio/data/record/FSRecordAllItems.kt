/*
 * Wraps a nullable list of FSRecordItem entries and one further nullable string.
 */
package com.xm.landavio.data.record

data class FSRecordAllItems constructor(
    val list: List<FSRecordItem>? = null,
    val m: String? = null
)
