/*
 * Downloads a file with the Aria library into the app's external Downloads folder and logs each
 * stage of the task. onCreated registers the fragment with Aria and changes the shared download
 * configuration. downFile starts a task. The annotated methods then receive that task's events
 * until onDestroy unregisters the fragment.
 */
package com.xm.landavio.ui.discover

import android.os.Bundle
import android.os.Environment

import androids.log.core.extension.logE

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.AriaConfig
import com.arialyy.aria.core.config.DownloadConfig
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.util.CommonUtil
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.model.video.FSVideoModel

class VidoeBackupFragment : FSBaseFragment<FSVideoModel>(false) {

    override fun onCreated(savedInstanceState: Bundle?, arguments: Bundle?) {
        // Registering lets Aria deliver events to the @Download-annotated methods below. It is
        // paired with unRegister in onDestroy.
        Aria.download(this).register()
        // AriaConfig.getInstance() returns one shared configuration, so these limits apply to
        // every Aria download, not just the ones started here.
        val downloadConfig: DownloadConfig = AriaConfig.getInstance().dConfig
        downloadConfig.maxSpeed = 500
        downloadConfig.threadNum = 1
    }

    val downUrl = "https://vd4.bdstatic.com/mda-mhr8va7zb4m7gk3u/1080p/cae_h264/1629959256160552286/mda-mhr8va7zb4m7gk3u.mp4"

    fun downFile(url: String, name: String) {
        // The task is saved under the app-specific external Downloads folder with the given name,
        // and create() starts it.
        Aria.download(this)
            .load(url)
            .setFilePath("${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/$name")
            .create()
    }

    @Download.onTaskPre
    fun onTaskPre(task: DownloadTask) {
        logE("开始下载")
        logE(CommonUtil.formatFileSize(task.fileSize.toDouble()), "文件大小")
    }

    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask) {
        logE("下载中")
        val currentProgress = task.currentProgress
        val numberSize = task.fileSize
        // A size of 0 is checked first because dividing a Long by zero throws. Otherwise progress
        // is a whole percentage, for example 250 of 1000 bytes gives 25.
        if (numberSize == 0L) {
            logE("0", "进度为0")
        } else {
            logE((currentProgress * 100 / numberSize).toInt(), "进度不为0")
        }
    }

    @Download.onTaskStop
    fun onTaskStop(task: DownloadTask) {
        logE("下载停止")
    }

    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask) {
        logE("下载取消")
    }

    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask) {
        logE("下载失败")
    }

    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask) {
        logE("下载完成")
    }

    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
    }

    /**
     * 必须要实现bindLayoutID()函数
     * 用来绑定当前 Fragment 使用的 layout
     */
    override fun bindLayoutID(): Int {
        return R.layout.fragment_course_discover
    }


}
