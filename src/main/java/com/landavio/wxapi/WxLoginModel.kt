/*
 * Runs WeChat login inside a view model. getServerData fetches a JSON reply and, depending on its
 * auth code, stores tokens and chains a second request for the user profile. The profile step
 * passes the result to wxLogin, which calls LoginRepository, saves the returned user and posts it
 * to wxUserLiveData. Failures post null instead. The private token and profile fields are shared
 * between the chained calls.
 */
package com.landavio.wxapi

import com.lanrevel.refurl.onSuccess
import com.lanrevel.refurl.onFailure
import androids.indira.habit.compat.BaseViewModel
import androids.indira.ktx.ext.storePutKey
import androidx.lifecycle.MutableLiveData
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.data.user.FSUserInformation
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class WxLoginModel : BaseViewModel(){

    /**
     * These are set by the token steps and read by later chained steps; nothing resets them
     * between logins.
     */
    private var accessToken: String? = null
    private var openId: String? = null
    private var refreshToken: String? = null
    private var nickname : String? = null
    private var headImgUrl : String? = null
    private var unionId: String? = null
    private var errCode: Int? = null

    private val _wxUserLiveData = MutableLiveData<FSUserInformation>()
    val wxUserLiveData: MutableLiveData<FSUserInformation>
        get() = _wxUserLiveData


    internal fun wxLogin(platform: String?, plat: String?, appkey: String?, name: String?, image: String?) {
        launchOnGlobal ({

            // Null arguments become empty strings. On success, the user object and its id are
            // stored under fixed keys before observers are notified.
            LoginRepository.get().wxLogin(platform.orEmpty(), plat.orEmpty(), appkey.orEmpty(), name.orEmpty(), image.orEmpty()).onSuccess {
                it.storePutKey("userdata")
                it.id.storePutKey("uid")
                _wxUserLiveData.postValue(it)
            }
                .onFailure {
                    _wxUserLiveData.postValue(null)
                }

        })
    }

    fun getServerData(url: String,authType:Int) {

        launchOnGlobal({
            try {
                // Every request is a POST with 5-second connect and read timeouts, and the whole
                // body is read as one JSON object.
                val url = URL(url)
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.doInput = true
                connection.doOutput = true
                connection.useCaches = false
                connection.requestMethod = "POST"
                connection.connect()

                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                reader.forEachLine {
                    builder.append(it)
                }
                val result = JSONObject(builder.toString())

                // CHECK_TOKEN and any unknown code have no branch, so the reply is parsed and then
                // ignored.
                when(authType){
                    Constants.GET_TOKEN ->{

                        // getString throws when a key is missing, so an incomplete reply falls
                        // into the catch and posts null.
                        accessToken = result.getString("access_token")
                        refreshToken = result.getString("refresh_token")
                        unionId = result.getString("unionid")
                        openId = result.getString("openid")

                        // 拿到 openId 跟 accessToken 可以请求微信的个人信息了
                        val infoUrl = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",accessToken,openId)

                            // This goes straight on to the profile fetch, which passes the unionId
                            // stored here to wxLogin.
                            getServerData(infoUrl,Constants.GET_INFO)

                    }

                    Constants.GET_INFO ->{
                        headImgUrl = result.getString("headimgurl")
                        nickname = result.getString("nickname")

                        // 在这里获取第三方用户信息
                        wxLogin(unionId,"wx","landavio",nickname,headImgUrl)

                    }

                    // Unlike GET_TOKEN, this branch does not set unionId, so the later wxLogin
                    // uses the value left by an earlier token fetch, or null if none ran.
                    Constants.REFRESH_TOKEN ->{
                        openId = result.getString("openid")
                        accessToken =result.getString("access_token")
                        refreshToken =result.getString("refresh_token")
                        val refreshTokenUrl = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",accessToken,openId)
                        getServerData(refreshTokenUrl,Constants.GET_INFO)
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
                _wxUserLiveData.postValue(null)
            }
        })


    }



}
