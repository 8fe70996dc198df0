/*
 * Fetches voice broadcast data from the backend. Each suspend method first checks connectivity
 * through NetworkService; only when connected does it call the inherited service inside
 * safeApiCall. Otherwise it returns a failed ObjectResult wrapping a NetworkErrorException, and no
 * request is made.
 */
package com.xm.landavio.api.repository

import android.accounts.NetworkErrorException

import androids.indira.habit.util.NetworkService
import androids.indira.ktx.core.Singleton

import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.video.FSVoiceControl
import com.xm.landavio.data.workout.FSWkGuideVoiceData

/**
 *@描述: 语音广播列表
 */
class VoiceRepository : ApiRepository(){

    /**
     * The companion gives Singleton a factory lambda that builds the shared repository instance.
     */
    companion object: Singleton<VoiceRepository>({
        VoiceRepository()
    })

    /**
     * 获取语音广播列表
     */
    suspend fun getVoiceBroadcastList(): ObjectResult<List<FSVoiceControl>> =
        if (NetworkService.get().networkInfo.isConnected) {
            safeApiCall {
                service.getVoiceBroadcastList()
            }
        } else {
            // Callers receive the offline case as a failure value, not as a thrown exception.
            ObjectResult.failure(NetworkErrorException("无网络"))
        }

    /**
     * 获取语音广播url
     * @param section_id 课程id
     */
    suspend fun getGuideAudio(section_id:String,type: String = "2"): ObjectResult<List<FSWkGuideVoiceData>> =
            if (NetworkService.get().networkInfo.isConnected) {
                safeApiCall {
                    // section_id and type are passed unchanged; type is "2" unless the caller
                    // supplies another value.
                    service.getGuideAudio(section_id,type)
                }
            } else {
                ObjectResult.failure(NetworkErrorException("无网络"))
            }
}
