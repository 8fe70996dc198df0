/*
 * Holds the LiveData a training screen observes for workout lists, workout details, voice guide
 * clips and broadcast audio URLs, filling each from repository calls started through launchOnUI.
 * Each fetch posts its result to its own LiveData, and list or detail failures set errorNet
 * instead. Guide clips from successive getGuideAudio calls pile up in voiceGuideList, each tagged
 * with the section it was requested for, while voiceGuideSuccessLiveData reports which video index
 * finished or -100 on failure.
 */
package com.xm.landavio.model.training

import com.lanrevel.refurl.onSuccess
import com.lanrevel.refurl.onFailure
import androidx.lifecycle.MutableLiveData

import com.xm.landavio.api.repository.VoiceRepository
import com.xm.landavio.api.repository.WorkoutRepository
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.workout.FSWkGuideVoiceData
import com.xm.landavio.data.workout.FSWorkoutListData
import com.xm.landavio.model.device.FSScanModel

class FSWorkoutModel : FSScanModel() {

    var workoutVideoId: String? = null
    var voiceGuideIds: List<Int> = listOf() //语音提示id集

    var workoutLiveData: MutableLiveData<List<FSWorkoutListData>> = MutableLiveData()
    var workoutLiveDetailData: MutableLiveData<FSSmartProgramDetailData> = MutableLiveData()

    var voiceDownloadList: MutableLiveData<List<String>> = MutableLiveData()
    var tempList = mutableListOf<FSWorkoutListData>()
    private val workoutRepository by lazy { WorkoutRepository.get() }
    private val voiceRepository by lazy { VoiceRepository.get() }

    /**
     * Grows with every successful getGuideAudio call and is not cleared in this class, so clips
     * from earlier sections remain.
     */
    var voiceGuideList: MutableList<FSWkGuideVoiceData> = mutableListOf()//语音提示数据
    /**
     * Carries the index passed to getGuideAudio on success, even when no clips came back, or -100
     * on failure.
     */
    var voiceGuideSuccessLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * 获取语音提示
     * @param section_id (训练视频)动作ID
     * @param type 类型
     * @param index 当前视频索引
     */
    fun getGuideAudio(section_id: String, type: String = "2", index: Int) {
        launchOnUI {
            val baseResponse = voiceRepository.getGuideAudio(section_id, type)
            baseResponse.onSuccess {
                if (it.isNotEmpty()) {
                    // Tagging each clip with the requested section_id lets callers pick one
                    // section's clips out of the shared voiceGuideList.
                    it.forEach { audio ->
                        audio.section_id = section_id
                    }
                    voiceGuideList.addAll(it)
                }
                voiceGuideSuccessLiveData.postValue(index)
            }

            // Observers must treat -100 as a failure signal rather than a video index.
            if (baseResponse.exceptionOrNull() != null) {
                voiceGuideSuccessLiveData.postValue(-100)
            }
        }
    }

    /**
     * 获取视频列表
     * @param dtype String
     * @param level String
     * @param start String
     */
    fun getWorkoutList(dtype: String, level: String, start: String) {
        launchOnUI {
            val baseResponse = workoutRepository.getWorkoutList(dtype, level, start)
            baseResponse.onSuccess {
                workoutLiveData.postValue(it)
            }
            if (baseResponse.exceptionOrNull() != null) {
                errorNet.postValue(true)
            }
        }
    }

    /**
     * 获取视频详情
     * @param id String
     */
    fun getWorkoutDetail(id: String) {
        launchOnUI {
            val baseResponse = workoutRepository.getWorkoutDetail(id)
            baseResponse.onSuccess {
                workoutLiveDetailData.postValue(it)
            }
            baseResponse.onFailure {
                errorNet.postValue(true)
            }
        }
    }

    /**
     * 语音播报列表
     */
    fun getVoiceBroadcastList() {
        launchOnUI {
            val baseResponse = voiceRepository.getVoiceBroadcastList()
            // Only the audio URLs are kept, so items whose audio_url values are a and b post the
            // list [a, b].
            baseResponse.onSuccess { data ->
                voiceDownloadList.postValue(data.map { it.audio_url }.toList())
            }
            // A failure posts nothing, so observers of voiceDownloadList simply get no update.
            baseResponse.onFailure {
            }
        }
    }

}
