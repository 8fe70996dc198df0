/*
 * Fetches video lists from VideoRepository and posts each as a fresh mutable list to LiveData. The
 * course list and the personal course list share courseVideo, so whichever request finishes last
 * decides what observers see. A NetworkErrorException raises errorNet; any other failure leaves
 * the LiveData untouched.
 */
package com.xm.landavio.model.video

import android.accounts.NetworkErrorException

import androids.log.core.extension.logJson

import androidx.lifecycle.MutableLiveData

import com.xm.landavio.api.repository.VideoRepository
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.data.video.FSVideoItemDetail

class FSVideoModel : FSBaseViewMode() {
    val videoData = MutableLiveData<MutableList<FSVideoItemDetail>>()
    val courseVideo = MutableLiveData<MutableList<FSVideoItemDetail>>()
    private val videoRepository by lazy { VideoRepository() }

    /**
     * Does not call super.onCreate, so nothing runs on creation.
     */
    override fun onCreate() {
    }

    fun getNaturalVideo(deviceType: Int) {
        launchOnUI {
            val result = videoRepository.natureSceneryList(deviceType)
            if (result.isSuccess) {
                val list = result.value
                logJson(list)
                // toMutableList copies the result, so changes to the posted list do not touch the
                // repository's list.
                videoData.postValue(list.toMutableList())
            }
            result.exceptionOrNull()?.let {
                if (it is NetworkErrorException) errorNet.postValue(true)
            }
        }
    }

    fun getCourseVideo_2() {
        launchOnUI {
            val result = videoRepository.courseList()
            if (result.isSuccess) {
                val list = result.value
                logJson(list)
                courseVideo.postValue(list.toMutableList())
            }
            result.exceptionOrNull()?.let {
                if (it is NetworkErrorException) errorNet.postValue(true)
            }
        }
    }

    fun getMyCourseVideo() {
        launchOnUI {
            val result = videoRepository.getMyCourse()
            if (result.isSuccess) {
                val list = result.value
                logJson(list)
                // Posts to courseVideo like getCourseVideo_2, replacing any course list already
                // shown.
                courseVideo.postValue(list.toMutableList())
            }
            result.exceptionOrNull()?.let {
                if (it is NetworkErrorException) errorNet.postValue(true)
            }
        }
    }

}
