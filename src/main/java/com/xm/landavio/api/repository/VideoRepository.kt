/*
 * Fetches course and nature-scenery video lists and details from the remote service as
 * ObjectResult values. courseList, natureSceneryList and naturalVideoDetail first read
 * connectivity from NetworkService. When it is not connected, they return a failure holding a
 * NetworkErrorException. getMyCourse and courseDetail skip that check.
 */
package com.xm.landavio.api.repository

import android.accounts.NetworkErrorException
import androids.indira.habit.util.NetworkService
import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.video.FSCourseVideoDetail
import com.xm.landavio.data.video.FSNaturalVideoDetail
import com.xm.landavio.data.video.FSVideoItemDetail

class VideoRepository : ApiRepository() {

    suspend fun courseList(): ObjectResult<List<FSVideoItemDetail>> {
        // Because this returns early, safeApiCall never runs while offline, and the caller gets
        // this exception instead.
        if (!NetworkService.get().networkInfo.isConnected) {
            return ObjectResult.failure(NetworkErrorException("无网络"))
        }

        return safeApiCall {
            service.getCourseList()
        }
    }

    /**
     * The return type is inferred from what safeApiCall gives for service.myCourse().
     */
    suspend fun getMyCourse() = safeApiCall { service.myCourse() }

    suspend fun natureSceneryList(deviceType: Int): ObjectResult<List<FSVideoItemDetail>> {
        if (!NetworkService.get().networkInfo.isConnected) {
            return ObjectResult.failure(NetworkErrorException("无网络"))
        }
        return safeApiCall { service.getNatureSceneryList(deviceType) }
    }

    suspend fun courseDetail(id: String) = safeApiCall {
        service.courseDetail(id)
    }

    suspend fun naturalVideoDetail(id: String): ObjectResult<FSNaturalVideoDetail> {
        if (!NetworkService.get().networkInfo.isConnected) {
            return ObjectResult.failure(NetworkErrorException("无网络"))
        }

        return safeApiCall {
            service.naturalSceneryDetail(id)
        }
    }
}
