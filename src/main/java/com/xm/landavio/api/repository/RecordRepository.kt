/*
 * Wraps record-related remote calls in safeApiCall so each suspend method returns the wrapped
 * result of one service request. Most methods pass their arguments straight through.
 * saveRecordDetail is the one that reshapes data: it turns a temporary record into the argument
 * list the save endpoint takes and stamps it with the current time. The companion object extends
 * Singleton with a factory that builds a RecordRepository.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton
import com.alibaba.fastjson.JSONArray
import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.data.record.FSSaveRecordData
import java.util.concurrent.TimeUnit

class RecordRepository : ApiRepository() {

    companion object : Singleton<RecordRepository>({ RecordRepository() })

    suspend fun sportType(uid:String, lang:String = "cn") = safeApiCall { service.sportType(uid) }

    suspend fun userRecordHistory(type:String, time_type:String, curdate:String) = safeApiCall {
        service.userRecordHistory(type, time_type, curdate)
    }

    suspend fun userRecordPageItem(type:String, time_type:String, curdate:String, start:String) = safeApiCall {
        service.userRecordPageItem(type, time_type, curdate, start)
    }

    suspend fun userRecordDetail(rid:String) = safeApiCall {
        service.userRecordDetail(rid)
    }

    /**
     * Calls programCompleteIncrease with a fixed "1", so each call asks for a single increment of
     * the given id.
     */
    suspend fun programCountIncrease(id:String) = safeApiCall {
        service.programCompleteIncrease(id, "1")
    }

    suspend fun deleteRecord(uid: Int, rid: Int?) = safeApiCall {
        service.deleteRecord(uid, rid)
    }

    suspend fun saveRecordDetail(record: FSSaveTempRecordData) : ObjectResult<FSSaveRecordData> {
        // Converts milliseconds to whole seconds, dropping the remainder. For example,
        // 1700000000123 becomes "1700000000".
        val timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
        return safeApiCall {
            // Numeric fields go in as strings or numbers. maxSlope is truncated by toInt, so 3.7
            // becomes 3. Each array field except lineArr is converted with JSONArray.toJSON before
            // sending.
            service.saveRecord(
                record.distance.toString(),
                record.runtime.toString(),
                record.calories.toFloat(),
                record.freetime,
                record.stepcount,
                record.sportstype.toString(),
                record.device.toString(),
                "0",
                record.m_name,
                "0",
                "0",
                timeStamp,
                record.model_id,
                record.model_type.toString(),
                record.averageSpeed,
                record.averagePace,
                record.averageStep,
                record.maxResistance,
                record.maxSlope.toInt(),
                record.heartRare,
                JSONArray.toJSON(record.speedArr),
                JSONArray.toJSON(record.paceArr),
                JSONArray.toJSON(record.slopeArr),
                JSONArray.toJSON(record.stepArr),
                0,
                0,
                record.lineArr,
                JSONArray.toJSON(record.ropeDataArr),
                record.interruptTime,
                record.maxContinueSkip,
                record.maxFrequency)
        }
    }
}
