/*
 * Builds an FSMapManager from route points and animates run progress along the route. Setting
 * either points or gLPoints replaces mapManager, and getLength reads the route length from it.
 * startRun starts a background thread that moves the progress toward currentDistance and posts it
 * to runDistanceLiveData every 100 ms. Interrupting the thread, which startRun and onCleared both
 * do, is what ends the loop.
 */
package com.xm.landavio.model.map

import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.LatLonPoint
import com.google.android.gms.maps.model.LatLng
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.bean.FSMapManager

class FSMapRunModel : FSBaseViewMode() {

    var mapManager: FSMapManager? = null

    var points: List<LatLonPoint>? = null
        set(value) {
            value?.let {
                // Whichever setter runs last decides mapManager; assigning null keeps the old
                // manager.
                mapManager = FSMapManager(it)
            }
            field = value
        }

    var gLPoints: List<LatLng>? = null
        set(value) {
            value?.let {
                mapManager = FSMapManager(it, true)
            }
            field = value
        }


    fun getLength(): Float {
        // Returns 0 until a point list has been set.
        return mapManager?.length ?: 0f
    }

    var preDistance = 0f

    var currentDistance = 0 //当前已经运动距离
    var runDistanceLiveData: MutableLiveData<Float> = MutableLiveData()

    var mThread: Thread? = null

    fun startRun() {
        // Stopping the previous thread first means only one runnable posts progress at a time.
        mThread?.interrupt()
        mThread = Thread(RunPathRunnable())
        mThread?.start()
    }

    override fun onCleared() {
        super.onCleared()
        mThread?.interrupt()
        mThread = null
    }


    inner class RunPathRunnable : Runnable {
        //需要绘制的进度
        var mCurrentProgress = 0f
        override fun run() {
            //循环不断的绘制
            while (true) {
                // The check happens before the step, so progress can pass the target by up to 5:
                // with currentDistance 12, the values are 5, 10, then 15.
                if (mCurrentProgress < currentDistance) {
                    mCurrentProgress += 5f //步长
                }
                // The value is posted on every tick, even when it has not changed.
                runDistanceLiveData.postValue(mCurrentProgress)

                //每0.1秒发出一个信号
                try {
                    Thread.sleep(100)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An interrupt during sleep throws here, and the break ends the thread.
                    break;
                }
            }
        }
    }


}
