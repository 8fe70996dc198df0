/*
 * Adapts a CookieStore to OkHttp's CookieJar: cookies from each response are added to the store,
 * and each request gets the store's cookies for its URL.
 */
package com.lanrevel.refurl.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarImpl(val cookieStore: CookieStore = MemoryCookieStore()) : CookieJar {
    override fun saveFromResponse(url: HttpUrl?, cookies: List<Cookie>) {
        cookieStore.addCookies(url, cookies)
    }

    override fun loadForRequest(url: HttpUrl?): MutableList<Cookie> {
        return cookieStore.get(url)
    }
}
