/*
 * Wraps the remote service's user-profile and account calls so that callers get ObjectResult
 * values. Every method is a suspend function that passes its arguments unchanged to one service
 * call inside safeApiCall, which comes from ApiRepository. No checks or conversions happen here.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton
import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.login.VerificationData
import com.xm.landavio.data.user.FSIconAvatar
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.data.user.FSUserRandomRank
import okhttp3.MultipartBody

class UserRepository : ApiRepository() {

    suspend fun saveUserInformation(
        nickname: String,
        gender: String,
        birthday: String,
        city: String
    ): ObjectResult<FSUserInformation> = safeApiCall {
        service.saveUserInformation(nickname, gender, birthday, city)
    }

    /**
     * A null gzOrYz is not replaced by a default; it reaches saveMetricOrMile as null.
     */
    suspend fun modifyMetricOrMile(gzOrYz: Int?): ObjectResult<FSUserInformation> = safeApiCall {
        service.saveMetricOrMile(gzOrYz)
    }

    suspend fun saveUserHealthIndex(
        height: String,
        weight: String,
        highestHeartRate: String,
        restingHeartRate: String
    ): ObjectResult<FSUserInformation> = safeApiCall {
        service.saveUserHealthIndex(height, weight, highestHeartRate, restingHeartRate)
    }

    /**
     * The caller builds the multipart parts. An empty list is not rejected here and is still
     * forwarded to the service.
     */
    suspend fun saveUserImage(file: List<MultipartBody.Part>): ObjectResult<FSIconAvatar> = safeApiCall {
        service.saveUserImage(file)
    }

    suspend fun bindPhoneOrEmail(account: String, action: String, type: String): ObjectResult<VerificationData> =
        safeApiCall {
            service.bindEmailOrPhone(account, action, type)
        }

    suspend fun userRandomRank(type: String): ObjectResult<List<FSUserRandomRank>> = safeApiCall {
        service.getRandomUserRank(type)
    }

    /**
     * The companion object gives Singleton a factory lambda that builds a plain UserRepository, so
     * callers can reach the repository through the class name.
     */
    companion object : Singleton<UserRepository>({ UserRepository() })
}
