/*
 * Downloads a list of workout MP4 files one after another into filePath and reports progress and
 * each file's end through LiveData. downLoadMp4Files tags every task with its 1-based position and
 * queues the tasks sequentially. queueTarget reads that tag back into total and posts it.
 */
package com.xm.landavio.model.video

import androidx.lifecycle.MutableLiveData
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.xm.landavio.data.video.FSVideoSimpleData
import com.xm.landavio.model.device.FSScanModel
import com.xm.landavio.util.FileUtils
import java.io.File

class FSWorkoutVideoModel : FSScanModel() {

    val downLoadInt   = MutableLiveData<Int>() // 已下载结束（完成或失败）的视频序号
    var currentProgress   = MutableLiveData<Int>()
    var total = 0
    var currentTotalProgress = 0 // 当前视频总大小

    override fun onCreate() {
        super.onCreate()
    }


    fun  getVideoSimpleData(videoName : String) : FSVideoSimpleData {
        val target = File(filePath,videoName)
        return FSVideoSimpleData( target.toString(),null,"2").apply {
            this.isContain = FileUtils.fileIsExists(target)
        }
    }

    /**
     * names is read at the same index as urls, so it needs at least as many entries.
     */
    fun downLoadMp4Files(urls : List<String>,names : List<String>) {
        val urlsTemp =  mutableListOf<String>()
        val namesTemp  =  mutableListOf<String>()
        urlsTemp.addAll(urls)
        namesTemp.addAll(names)
        val queueSet = FileDownloadQueueSet(queueTarget)
        val tasks = mutableListOf<BaseDownloadTask>()
        for (index  in  0 until   urlsTemp.size) {
            // Each file is saved as filePath/name and tagged index + 1, so the third URL reports
            // tag 3 in every callback.
            val task = FileDownloader.getImpl().create(urlsTemp[index])
                .setPath("$filePath/${namesTemp[index]}")
                .setTag(index+1)
            tasks.add(task)
        }
        // A failing task gets one automatic retry before error is called.
        queueSet.setAutoRetryTimes(1)
        queueSet.downloadSequentially(tasks)
        queueSet.start()
    }

    val queueTarget: FileDownloadListener = object : FileDownloadListener() {
        override fun warn(task: BaseDownloadTask?) {

        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

        }

        // Posts the previously stored tag, then switches total to this task's tag and posts the
        // bytes received so far.
        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            currentProgress.postValue(total)
            task?.tag?.let {anyTag ->
                total = anyTag as Int
                currentProgress.postValue(soFarBytes)
                currentTotalProgress = totalBytes
            }

        }

        // Completion and error post the same tag, so an observer of downLoadInt sees file 2 end
        // either way.
        override fun completed(task: BaseDownloadTask?) {
            task?.tag?.let {anyTag ->
                total = anyTag as Int
                downLoadInt.postValue(total)
            }
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            task?.tag?.let {anyTag ->
                total = anyTag as Int
                downLoadInt.postValue(total)
            }
        }
    }
}
