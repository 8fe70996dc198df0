/*
 * Loads a video's detail into courseVideoLiveData, downloads a file with Aria, and publishes
 * progress and outcome through LiveData. Aria callbacks reach this model only between the register
 * call in onCreate and unRegister in onDestroy, through the listener proxy. downFile stores the
 * new task id on the current detail, and stop reads it back from there, so a detail must be loaded
 * before downloading.
 */
package com.xm.landavio.model.video

import android.accounts.NetworkErrorException

import androids.log.core.extension.logE

import androidx.lifecycle.MutableLiveData

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.util.CommonUtil
import com.xm.landavio.api.repository.VideoRepository
import com.xm.landavio.data.video.FSCourseVideoDetail
import com.xm.landavio.data.video.FSVideoSimpleData
import com.xm.landavio.model.device.FSScanModel

class FSVideoDetailModel : FSScanModel() {

    val courseVideoLiveData by lazy { MutableLiveData<FSCourseVideoDetail>() }
    var simpleVideos: MutableList<FSVideoSimpleData> = mutableListOf()
    private val videoRepository by lazy { VideoRepository() }
    var loadState = DownLoadState.UNDownLoad
    val downloadProgress = MutableLiveData<Float>()
    val downloadCompleted = MutableLiveData<Boolean>()
    val loaded by lazy { MutableLiveData<Boolean>() }
    var localUrl = ""
    override fun onCreate() {
        super.onCreate()
        Aria.download(this).register()
    }

    /**
     * A videoType of "0" loads a course detail and "1" a natural video detail; any other value
     * does nothing.
     */
    fun videoDetail(id: String, videoType: String) {
        if (videoType == "0") {
            getCourseVideoDetail(id)
        } else if (videoType == "1") {
            getNaturalVideoDetail(id)
        }

    }

    private fun getCourseVideoDetail(id: String) {
        launchOnUI {
            val result = videoRepository.courseDetail(id)
            if (result.isSuccess) {
                courseVideoLiveData.postValue(result.value)
            }
            // Only a NetworkErrorException raises errorNet; any other failure posts nothing.
            result.exceptionOrNull()?.let {
                if (it is NetworkErrorException) errorNet.postValue(true)
            }
        }
    }

    private fun getNaturalVideoDetail(id: String) {
        launchOnUI {
            val result = videoRepository.naturalVideoDetail(id)
            if (result.isSuccess) {
                // Natural videos carry their detail in courseDetail, so both kinds land in the
                // same LiveData.
                courseVideoLiveData.postValue(result.value.courseDetail)
            }
            result.exceptionOrNull()?.let {
                if (it is NetworkErrorException) errorNet.postValue(true)
            }
        }
    }


    fun downFile(url: String, name: String) {
        val id = Aria.download(this).load(url).setFilePath("$filePath/$name")
                .create()
        // If no detail has been delivered yet, value is null and the id is lost, so stop cannot
        // reach this task.
        courseVideoLiveData.value?.taskId = id
    }

    fun stop() {
        // Returns without action when no detail or task id is stored.
        val id = courseVideoLiveData.value?.taskId ?: return
        Aria.download(this).load(id).stop()
    }


    fun onTaskPre(task: DownloadTask) { //任务预处理
        logE("开始下载")
        logE(CommonUtil.formatFileSize(task.fileSize.toDouble()), "文件大小")
    }


    fun onTaskRunning(task: DownloadTask) {
        val p = task.currentProgress //当前下载的进度
        val len: Long = task.fileSize

        if (len == 0L) {
            downloadProgress.postValue(0.0f)
        } else {
            // This is the percent of bytes received: 512 of 2048 bytes posts 25.0. The zero-length
            // branch above avoids posting NaN or infinity.
            downloadProgress.postValue(p * 100.0f / len * 1.0f)
        }
    }

    fun onTaskFail(task: DownloadTask) { //任务失败
        logE("下载失败")
        downloadCompleted.postValue(false)
    }

    fun onTaskComplete(task: DownloadTask) { //任务完成
        logE("下载完成")
        downloadProgress.postValue(100.0f)
        downloadCompleted.postValue(true)
    }


    fun onTaskCancel(task: DownloadTask) { //任务取消
    }


    fun onTaskStop(task: DownloadTask) { //任务停止
    }

    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
    }

}
