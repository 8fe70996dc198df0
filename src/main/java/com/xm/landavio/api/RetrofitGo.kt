/*
 * Builds the app's single ApiService and gives its OkHttp client an interceptor that adds common
 * headers to every request. For POST requests whose body is not multipart, the interceptor also
 * rebuilds the form body: it keeps the existing fields and appends the same common fields plus a
 * stored uid. All other methods pass their body through unchanged.
 */
package com.xm.landavio.api

import androids.indira.ktx.ext.toStoreInt
import com.lanrevel.refurl.IRetrofitClient
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.util.FSDateUtil
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.OkHttpClient

object RetrofitGo : IRetrofitClient() {

    /**
     * Created once, on first access. "api/" is appended directly to the base URL, so an overriding
     * property value needs its trailing slash.
     */
    val service: ApiService by lazy {
        // The system property landavio.server (e.g. "http://127.0.0.1:8089/") replaces the host.
        getService(ApiService::class.java, System.getProperty("landavio.server", "https://api.sportapp.example/") + "api/")
    }

    override fun createOkHttp(okBuilder: OkHttpClient.Builder) {
        // 单独处理请求头，POST 表单请求另追加公共参数
        okBuilder.addInterceptor {
            val oldRequest = it.request()
            val builder = oldRequest.newBuilder()
                .addHeader("dateTimeFormat", FSDateUtil.getCurrentDate())
                .addHeader("platformType", "android")
                .addHeader("platformTypeVersion", "3.4.0")
                .addHeader("lang", "cn")
                .addHeader("timeDiff", FSDateUtil.getGMT())
            val newRequest = if (oldRequest.method() == "POST") {
                // Multipart parts cannot be copied into a FormBody, so uploads keep their original
                // body and get only the headers.
                if (oldRequest.body() is MultipartBody) {
                    builder.method(oldRequest.method(), oldRequest.body())
                } else {
                    // Any non-form body, or no body at all, gives null here, and the rebuilt body
                    // then holds only the common fields.
                    val oldFormBody = oldRequest.body() as? FormBody
                    val formBody = FormBody.Builder().apply {
                        oldFormBody?.apply {
                            // Names and values are copied in their already-encoded form through
                            // addEncoded, so they are not percent-encoded twice.
                            repeat(size()) { index ->
                                addEncoded(
                                    encodedName(index), encodedValue(index)
                                )
                            }
                        }
                    }
                        .addEncoded("dateTimeFormat", FSDateUtil.getCurrentDate())
                        .addEncoded("platformType", "android")
                        .addEncoded("platformTypeVersion", "3.4.0")
                        .addEncoded("lang", FSSportManage.getInstance().languageTag)
                        .addEncoded("timeDiff", FSDateUtil.getGMT())
                    val uid = "uid".toStoreInt()
                    // uid is sent only when the stored value is neither -100 nor 0; for example,
                    // 1234 is added as uid=1234.
                    if (uid !=-100 && uid!=0) {
                        formBody.addEncoded("uid", uid.toString())
                    }

                    builder.method(oldRequest.method(), formBody.build())
                }

            } else builder.method(oldRequest.method(), oldRequest.body())

            it.proceed(newRequest.build())
        }
    }

}
