/*
 * Sets a Cache-Control max-age on responses, taken from the request's "cache" query parameter, or
 * 60 seconds when that parameter is missing. intercept reads the age, forwards the request, then
 * lets checkCache decide whether the server's own header is kept.
 */
package androids.indira.habit.http

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Description：网络缓存
 */
open class NetworkCacheInterceptor : Interceptor {

    companion object {
        const val ANDROID_NETWORK_CACHE = "cache" /* 缓存时间单位秒，默认为一分钟 */
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cacheMaxAge = getCacheMaxAge(request)//可以不设置直接默认60秒
        var response: Response = chain.proceed(request.newBuilder().build())
        // The header is replaced only when the server sent a non-empty Cache-Control and the age
        // is positive; for example ?cache=300 gives "public, max-age=300".
        if (!checkCache(response, cacheMaxAge)) {
            // 覆盖服务器返回的缓存设置
            response = response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$cacheMaxAge")
                .build()
        }
        return response
    }

    open fun checkCache(response: Response, maxAge: Long): Boolean {
        val header = response.header("Cache-Control")
        return header.isNullOrEmpty() || maxAge <= 0L
    }

    /**
     * 获取设置的缓存时间
     *
     * @param request 请求
     * @return Long
     */
    open fun getCacheMaxAge(request: Request): Long {
        // A non-numeric value such as cache=abc makes toLong throw, and runCatching turns that
        // into 60.
        return runCatching {
            val parameter = request.url().queryParameter(ANDROID_NETWORK_CACHE)
            parameter?.toLong() ?: (60)
        }.getOrDefault(60)
    }
}
