/*
 * Holds a mutable, nullable id and title pair.
 */
package com.xm.landavio.model.record

data class FSRecordTitle(
    var id: Int?,
    var title: String?
)
