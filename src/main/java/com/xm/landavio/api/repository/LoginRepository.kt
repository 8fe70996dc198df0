/*
 * Exposes the login and account endpoints of the API service as suspend functions, each forwarding
 * its arguments by name to one service call inside safeApiCall and returning that call's
 * ObjectResult. The class holds no state beyond the inherited service, so nothing here enforces an
 * order between related calls such as verificationCode and verificationCheck.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton

import com.lanrevel.refurl.ObjectResult
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.api.ApiService
import com.xm.landavio.data.login.FSCheckUserData
import com.xm.landavio.data.login.VerificationData
import com.xm.landavio.data.user.FSUserInformation

class LoginRepository : ApiRepository() {
    /**
     * The companion gives Singleton a factory lambda; the constructor takes no arguments, so the
     * lambda needs nothing from the caller.
     */
    companion object : Singleton<LoginRepository>({ LoginRepository() })

    suspend fun verificationCode(type: String, username: String): ObjectResult<VerificationData> =
        safeApiCall {
            service.getVerificationCode(type = type, username = username)
        }

    /**
     * Unlike verificationCode, this returns FSUserInformation rather than VerificationData, and
     * sends the uid along with the code and action.
     */
    suspend fun verificationCheck(
        type: String,
        code: String,
        action: String,
        uid: String
    ): ObjectResult<FSUserInformation> =
        safeApiCall {
            service.checkVerificationCode(
                type = type,
                code = code,
                action = action,
                uid = uid
            )
        }

    /**
     * Same shape as verificationCheck, but account replaces uid and the request goes to the
     * service's bindAccountEmail endpoint.
     */
    suspend fun bindAccountEmail(
        type: String,
        code: String,
        action: String,
        account: String
    ): ObjectResult<FSUserInformation> =
        safeApiCall {
            service.bindAccountEmail(
                type = type,
                code = code,
                action = action,
                account = account
            )
        }

    suspend fun getUserInformation(uid: String): ObjectResult<FSUserInformation> =
        safeApiCall {
            service.getUserInfo(uid)
        }

    /**
     * Parameter order here is account then type, the reverse of verificationCode; named arguments
     * keep the mapping right whatever order the service declares.
     */
    suspend fun checkUserData(account: String, type: String): ObjectResult<FSCheckUserData> =
        safeApiCall {
            service.checkPhoneOrEmail(account = account, type = type)
        }

    /**
     * Only the new password is sent; no username or uid is passed.
     */
    suspend fun resetPassword(password: String): ObjectResult<FSUserInformation> =
        safeApiCall {
            service.resetPassword(password = password)
        }

    suspend fun accountLogin(username: String, password: String): ObjectResult<FSUserInformation> =
        safeApiCall {
            service.accountLogin(username = username, password = password)
        }

    suspend fun wxLogin(
        platform: String,
        plat: String,
        appkey: String,
        name: String,
        image: String
    ): ObjectResult<FSUserInformation> =
        safeApiCall {
            service.wxLogin(
                platform = platform,
                plat = plat,
                appkey = appkey,
                name = name,
                image = image
            )
        }

    suspend fun scanLogin(url: String): ObjectResult<FSUserInformation> =
        safeApiCall {
            service.scanLogin(url = url)
        }
}
