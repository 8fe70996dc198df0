/*
 * Wraps the sport home screen's endpoints as suspend functions that return an ObjectResult through
 * safeApiCall. getUserInfo reads the stored "uid" value as an Int and sends it as a string.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton
import androids.indira.ktx.ext.toStoreInt

import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.home.FSSportHomeData
import com.xm.landavio.data.user.FSUserInformation

class SportHomeRepository : ApiRepository() {

    /**
     * The companion passes Singleton a lambda that constructs a SportHomeRepository.
     */
    companion object : Singleton<SportHomeRepository>({ SportHomeRepository() })

    //健身主页面数据
    suspend fun getSportHomeData(dtype: String): ObjectResult<List<FSSportHomeData>> = safeApiCall { service.getSportHomeData(dtype) }

    // Fetches the user info for the stored uid
    suspend fun getUserInfo(): ObjectResult<FSUserInformation> = safeApiCall { service.getUserInfo("uid".toStoreInt().toString()) }

}
