/*
 * Defines the storage operations a cookie jar relies on. They cover adding cookies, copying
 * between URLs given as strings, reading by URL or all at once, and removing one cookie, one URL's
 * cookies or everything.
 */
package com.lanrevel.refurl.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

interface CookieStore {

    fun addCookies(url: HttpUrl?, cookies: List<Cookie>?)

    fun copyCookies(from: String, to: String)

    fun addCookie(url: HttpUrl?, cookie: Cookie?)

    fun get(url: HttpUrl?): MutableList<Cookie>

    fun getCookies(): MutableList<Cookie>

    fun remove(url: HttpUrl?, cookie: Cookie): Boolean

    fun remove(url: HttpUrl?): Boolean

    fun removeAll(): Boolean
}
