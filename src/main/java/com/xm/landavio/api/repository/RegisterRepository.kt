/*
 * Wraps the account-registration endpoints as suspend functions. Each method passes its arguments
 * unchanged to the matching call on the inherited service inside safeApiCall, so callers receive
 * an ObjectResult instead of handling the raw service call.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton

import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.login.RegisterData
import com.xm.landavio.data.user.FSUserInformation

class RegisterRepository : ApiRepository() {
    /**
     * The companion passes Singleton a lambda that constructs a RegisterRepository.
     */
    companion object : Singleton<RegisterRepository>({ RegisterRepository() })

    suspend fun accountRegister(type: String, username: String): ObjectResult<RegisterData> = safeApiCall { service.accountRegister(type, username) }

    /**
     * The arguments go to service.setPassword in the order they are declared: username, password,
     * type, appkey.
     */
    suspend fun setPassword(
        username: String, password: String,
        type: String,
        appkey: String
    ): ObjectResult<FSUserInformation> = safeApiCall { service.setPassword(username, password, type, appkey) }


    /**
     * Only the new password is sent here. Unlike setPassword, no username, type or appkey is
     * passed.
     */
    suspend fun resetPassword(password: String): ObjectResult<FSUserInformation> = safeApiCall { service.resetPassword(password) }


    /**
     * 保存注册的个人信息
     *
     * @param uid String
     * @param birthday String
     * @param height Int?
     * @param weight Int?
     * @param gender Int
     * @return ObjectResult<FSUserInformation>
     */
    suspend fun saveUserInfo(
        uid: String,
        birthday: String,
        height: Int?,
        weight: Int?,
        gender: Int
    ): ObjectResult<FSUserInformation> = safeApiCall { service.saveUserRegisterInfo(uid, birthday, height, weight, gender) }

}
