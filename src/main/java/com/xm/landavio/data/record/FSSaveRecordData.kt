package com.xm.landavio.data.record

/**
 * The reply of record/saveRecord: the id the server gave the record.
 */
data class FSSaveRecordData(val recordId: String = "")
