/*
 * Holds the main screen's tab resources and, on top of the scanning model it extends, keeps a
 * one-second sample timer and drains a queue of locally stored records. onCreate starts a Timer
 * whose background thread appends a sample each second until onCleared cancels it. update uploads
 * the first stored record and rewrites the store without it on success. While records remain, it
 * calls itself again after a one-second delay.
 */
package com.xm.landavio.model.home

import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xm.blue.data.FSStep
import com.xm.landavio.R
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.model.device.FSScanModel

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.delay

class FSMainViewModel : FSScanModel() {

    /**
     * The three arrays are parallel: tab i uses tabTitles[i] with unSelectedImages[i] and
     * selectedImages[i], so all three must keep the same five-entry order.
     */
    val tabTitles =
        arrayOf(R.string.k_sport, R.string.k_home_course, R.string.k_active, R.string.k_find, R.string.k_me)

    val unSelectedImages = arrayOf(
        R.mipmap.icon_sport_unselected,
        R.mipmap.icon_course_unselected,
        R.mipmap.icon_rank_unselected,
        R.mipmap.icon_find_unselected,
        R.mipmap.icon_me_unselected
    )
    val selectedImages = arrayOf(
        R.mipmap.icon_sport_selected,
        R.mipmap.icon_course_selected,
        R.mipmap.icon_rank_selected,
        R.mipmap.icon_find_selected,
        R.mipmap.icon_me_selected
    )

    private var count = 0
    private var time = 0
    /**
     * Filled from the timer thread; time and count start at 0 and rise together, so entries run
     * (1,1), (2,2), (3,3) and so on.
     */
    var tempStrideFrequencyList: MutableList<FSStep> = ArrayList()
    private var timer: Timer? = null

    override fun onCreate() {
        super.onCreate()
        // Cancelling first keeps a repeated onCreate from leaving two timers running.
        timer?.cancel()
        timer = Timer()
        // A delay of 0 gives the first sample right away, then one every 1000 ms.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                //启动后，是不是马上出现一个结果
                time++
                count++
                tempStrideFrequencyList.add(FSStep(time, count))
            }
        }, 0, 1000)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCleared() {
        // Stops the timer thread so it no longer touches this model once it is cleared.
        timer?.cancel()
        timer = null
        super.onCleared()
    }


    fun updateData() {
        update()
    }

    fun update() {

        // With no stored user, nothing is uploaded.
        if (getStoreUserInformation() == null) return

        launchOnUI {

            // locally cached records are uploaded one at a time
            val storedRecords: MutableList<FSSaveTempRecordData>? = try {
                // Gson builds an ArrayList for a List type, which is why removeAt works below;
                // unreadable stored text gives null and nothing is sent.
                Gson().fromJson(
                    "RecordTempSaveData".toStoreString(),
                    object : TypeToken<List<FSSaveTempRecordData>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            storedRecords?.let { allRecord ->

                if (allRecord.isNotEmpty()) {

                    val recordData = allRecord[0]

                    // Only one record is sent per call; on failure it stays first in the store and
                    // is retried on the next update.
                    val result = RecordRepository.get().saveRecordDetail(recordData)
                    if (result.isSuccess) {
                        result.getOrNull()?.let {
                            allRecord.removeAt(0)
                            // The shortened list is written back before the next call because
                            // update rereads the store; for example, three records take three
                            // calls about a second apart.
                            storePutKey(allRecord, "RecordTempSaveData")

                            if (allRecord.isNotEmpty()) {
                                delay(1000)
                                update()
                            }
                        }
                    }

                    result.exceptionOrNull()?.let {
                        getString(R.string.equipment_failure)
                    }

                }
            }
        }
    }

}
