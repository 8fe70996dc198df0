/*
 * Builds one OkHttpClient per instance and creates Retrofit service proxies on it, with open hooks
 * for the cookie store, cookie jar, OkHttp builder and Retrofit builder. All three properties are
 * lazy: reading client first reads cookieJar, which reads cookieStore. The overridable factories
 * therefore run on first use rather than in the constructor.
 */
package com.lanrevel.refurl

import com.lanrevel.refurl.cookie.CookieJarImpl
import com.lanrevel.refurl.cookie.CookieStore
import com.lanrevel.refurl.cookie.MemoryCookieStore
import java.util.concurrent.TimeUnit
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class IRetrofitClient(log: Boolean = true) {

    /**
     * Body logging is added only when log is true, and the timeouts are 30 seconds each.
     * createOkHttp runs after all these settings, so a subclass can change or override them before
     * build.
     */
    val client by lazy {

        val client = OkHttpClient.Builder()

        val loggingInterceptor = HttpLoggingInterceptor()
        if (log) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            client.addInterceptor(loggingInterceptor)
        }

        client.readTimeout(30, TimeUnit.SECONDS)
        client.connectTimeout(30, TimeUnit.SECONDS)
        client.writeTimeout(30, TimeUnit.SECONDS)
        client.followRedirects(true)
        client.followSslRedirects(true)
        client.retryOnConnectionFailure(true)

        client.cookieJar(cookieJar)

        createOkHttp(client)

        client.build()
    }

    val cookieJar by lazy { createCookieJar() }

    open fun createCookieJar(): CookieJar = CookieJarImpl(cookieStore)

    val cookieStore by lazy { createCookieStore() }

    open fun createCookieStore(): CookieStore = MemoryCookieStore()

    open fun createOkHttp(okBuilder: OkHttpClient.Builder) {
    }

    open fun createRetrofit(reBuilder: Retrofit.Builder) {
    }

    open fun <R> blockResponseExt(response: Any?): ObjectResult<R> {
        return ObjectResult.failure(Throwable("类型找不到"))
    }

    /**
     * Builds a new Retrofit on every call, with Gson conversion and the shared client.
     * createRetrofit runs just before build, so its changes to the builder take effect.
     */
    fun <S> getService(clz: Class<S>, baseUrl: String): S {
        val reBuilder = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)

        createRetrofit(reBuilder)

        val retrofit = reBuilder.build()
        return retrofit.create(clz)
    }
}
