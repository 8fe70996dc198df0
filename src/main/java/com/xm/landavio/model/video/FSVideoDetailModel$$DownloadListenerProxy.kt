/*
 * Relays Aria's download task callbacks to the FSVideoDetailModel passed to setListener.
 * setListener must run before any callback arrives, because obj is lateinit and reading it earlier
 * throws.
 */
package com.xm.landavio.model.video

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `FSVideoDetailModel$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
	private lateinit var obj: FSVideoDetailModel
	/**
	 * The exception is not passed on, so the model only learns that the task failed.
	 */
	override fun onTaskFail(task: DownloadTask, e: Exception?) {
		obj.onTaskFail(task)
	}

	override fun onTaskPre(task: DownloadTask) {
		obj.onTaskPre(task)
	}

	override fun onTaskRunning(task: DownloadTask) {
		obj.onTaskRunning(task)
	}

	override fun onTaskStop(task: DownloadTask) {
		obj.onTaskStop(task)
	}

	override fun onTaskCancel(task: DownloadTask) {
		obj.onTaskCancel(task)
	}

	override fun onTaskComplete(task: DownloadTask) {
		obj.onTaskComplete(task)
	}

	override fun setListener(obj: Any?) {
		this.obj = obj as FSVideoDetailModel
	}
}
