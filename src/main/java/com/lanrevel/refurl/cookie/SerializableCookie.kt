package com.lanrevel.refurl.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * A cookie as text for the preferences: its host on the first line, its Set-Cookie form after it.
 */
object SerializableCookie {

    fun encodeCookie(host: String, cookie: Cookie?): String? = cookie?.let { "$host\n$it" }

    fun decodeCookie(cookieString: String?): Cookie? {
        val parts = cookieString?.split("\n", limit = 2)?.takeIf { it.size == 2 } ?: return null
        val url = HttpUrl.parse("http://${parts[0]}/") ?: return null
        return Cookie.parse(url, parts[1])
    }
}
