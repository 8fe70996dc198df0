/*
 * Loads a record detail either from a locally stored JSON list or from RecordRepository and
 * publishes it on recordLiveData. The record's lineArr goes to linePointLiveData. Both loaders
 * convert lineArr the same way: every nested element is asserted non-null. If any element is null,
 * runCatching swallows the failure, so only the record is posted. programCountIncrease calls the
 * repository and posts nothing.
 */
package com.xm.landavio.model.record

import androids.indira.ktx.ext.toStoreString
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.data.program.FSAnyData
import com.xm.landavio.data.record.FSRecordDetail

class FSRecordDetailModel : FSBaseViewMode() {
    var recordLiveData = MutableLiveData<FSRecordDetail>()
    var linePointLiveData = MutableLiveData<List<List<String>>>()

    var quickStartRecord = MutableLiveData<FSRecordDetail>()

    fun toFSRecordDetail() {
        val gson: Gson?
        var detailList: List<FSSaveTempRecordData>? = null

        gson = Gson()
        try {
            // A parse failure is printed and leaves detailList null, and the check below then
            // turns that into an early return.
            detailList = gson.fromJson<List<FSSaveTempRecordData>>(
                "RecordTempSaveData".toStoreString(),
                object : TypeToken<List<FSSaveTempRecordData>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (detailList == null || detailList!!.isEmpty()) {
            return
        }

        // Only the last stored entry is used, and getDetail() is called once for the record post
        // and again for lineArr.
        detailList!!.last().let {
            recordLiveData.postValue(it.getDetail())
            it.getDetail().lineArr?.let {
                kotlin.runCatching {
                    // For example, [["1","2"],["3",null]] fails on the inner null, so no line
                    // points are posted for this record.
                    val resultMutableList = it.map { it!!.map { it!! } }.toList()
                    linePointLiveData.postValue(resultMutableList)
                }
            }
        }
    }

    fun getRecordDetail(id: String) {
        launchOnUI {
            val recordDetail: ObjectResult<*> = RecordRepository.get().userRecordDetail(id)
            if (recordDetail.isSuccess) {
                var record = recordDetail.value as FSRecordDetail
                recordLiveData.postValue(record)
                record.lineArr?.let {
                    kotlin.runCatching {
                        val resultMutableList = it.map { it!!.map { it!! } }.toList()
                        linePointLiveData.postValue(resultMutableList)
                    }
                }
            }
        }
    }

    /**
     * A failed result is ignored, and neither LiveData field is touched.
     */
    fun programCountIncrease(id: String) {
        launchOnUI {
            val programCountIncreaseResult: ObjectResult<*> = RecordRepository.get().programCountIncrease(id)
            if (programCountIncreaseResult.isSuccess) {
                val anyData = programCountIncreaseResult.value as FSAnyData
            }
        }
    }
}
