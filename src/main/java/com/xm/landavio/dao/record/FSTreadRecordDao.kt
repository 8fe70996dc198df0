/*
 * Two extension functions on FSSaveTempRecordData keep a list of temporary workout records as JSON
 * under the key "RecordTempSaveData". saveData fills the receiver from an FSRecordDetail and from
 * FSSportManage. It then parses the stored list and replaces the entry with the same recordId, or
 * appends the receiver if there is none, and writes the whole list back. clearData parses the same
 * list, drops the entry matching the receiver's recordId and writes it back. Neither function sets
 * recordId, so the receiver must carry it before either call.
 */
package com.xm.landavio.dao.record

import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xm.landavio.data.record.FSRecordDetail
import com.xm.landavio.manage.FSSportManage
import com.xm.blue.util.DataUtil

fun FSSaveTempRecordData.saveData(
    data: FSRecordDetail
) {
    this.sportstype = data.type
    // Model type and image come from the FSSportManage singleton rather than from data, and a null
    // image is stored as "".
    this.model_type = FSSportManage.getInstance().modelType.value
    this.model_image = FSSportManage.getInstance().modelImage ?: ""

    this.m_name = data.m_name
    this.deviceimg = data.model_image
    this.device = data.device
    this.type = data.type
    this.runTime = data.runtime
    this.averagePace = data.averagePace
    this.averageSpeed = data.averageSpeed.toString()
    this.averageStep = data.averageStep
    this.calories = data.calories
    this.create_time = data.create_time.toString()
    // dateTimeFormat holds the moment of saving, while create_time keeps the record's own value as
    // a string.
    this.dateTimeFormat = DataUtil.getDateToString(System.currentTimeMillis())
    this.maxResistance = data.maxResistance
    this.distance = data.distance
    this.heartRare = data.heartRare
    // distancePosition starts empty, and gid, overseas and mid are fixed to zero here whatever
    // data holds.
    this.distancePosition = ArrayList()
    this.gid = 0
    // heartRateArr stays null when the source array is null.
    this.heartRateArr = data.heartRateArr?.toMutableList()
    this.maxSlope = data.maxSlope
    this.fastestPace = data.fastestPace
    this.slowestPace = data.slowestPace
    this.overseas = 0
    this.runtime = data.runtime
    this.serial = data.serial
    this.lineArr = data.lineArrStr
    // toMutableList builds new lists, so later changes to the source lists do not reach the saved
    // record.
    this.slopeArr = data.slopeMuArr.toMutableList()
    this.speedArr = data.speedMuArr.toMutableList()
    this.paceArr = data.paceMuArr.toMutableList()

    this.stepArr = data.stepMuArr.toMutableList()
    this.stepcount = data.stepcount
    this.mid = "0"
    this.model_id = data.model_id
    this.maxContinueSkip = data.maxContinueSkip
    this.interruptTime = data.interruptTime
    this.maxFrequency = data.maxFrequency
    this.ropeDataArr = data.ropeMuAr.toMutableList()

    var result: MutableList<FSSaveTempRecordData>?
    try {
        val str: String = "RecordTempSaveData".toStoreString()
        result = Gson().fromJson<MutableList<FSSaveTempRecordData>>(
            str, object : TypeToken<MutableList<FSSaveTempRecordData?>?>() {}.type
        )
    } catch (e: Exception) {
        result = null
        e.printStackTrace()
    }
    // A missing or unreadable list becomes a new empty one, so the first save creates the list.
    if (result == null) {
        result = ArrayList<FSSaveTempRecordData>()
    }
    val mResult = result

    var saveData: FSSaveTempRecordData? = null

    // This loop variable shadows the data parameter. Entries match on recordId alone, and the
    // first match wins.
    for (data: FSSaveTempRecordData in result) {
        if (data.recordId == this.recordId) {
            saveData = data
            break
        }
    }

    // A match is overwritten at its own index, keeping the order. For example, with stored ids [1,
    // 2, 3], saving id 2 replaces index 1.
    if (saveData == null) {
        mResult.add(this)
    } else {
        mResult[mResult.indexOf(saveData)] = this
    }

    mResult.storePutKey("RecordTempSaveData")
}

fun FSSaveTempRecordData.clearData(
) {
    var result: MutableList<FSSaveTempRecordData>?
    try {
        val str: String = "RecordTempSaveData".toStoreString()
        result = Gson().fromJson<MutableList<FSSaveTempRecordData>>(
            str, object : TypeToken<MutableList<FSSaveTempRecordData?>?>() {}.type
        )
    } catch (e: Exception) {
        result = null
        e.printStackTrace()
    }

    // With nothing stored there is nothing to remove, so it returns without writing.
    if (result == null || result.isEmpty()) {
        return
    }

    val mResult = result
    var saveData: FSSaveTempRecordData? = null

    for (data: FSSaveTempRecordData in result) {
        if (data.recordId == this.recordId) {
            saveData = data
            break
        }
    }

    // When no entry matches, the unchanged list is still written back.
    if (saveData != null) {
        mResult.removeAt(mResult.indexOf(saveData))
    }

    mResult.storePutKey("RecordTempSaveData")
}
