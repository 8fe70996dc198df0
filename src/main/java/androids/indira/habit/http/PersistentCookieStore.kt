/*
 * Keeps cookies in memory as host → (token → Cookie) and mirrors them in a SharedPreferences file.
 * That file holds two kinds of key: a host key whose value is the comma-joined tokens for that
 * host, and "cookie_"+token keys holding each encoded cookie. init rebuilds the map from the file
 * when the store is created. Every add and remove then updates the map and the file together, so
 * the two stay in step.
 */
package androids.indira.habit.http

import android.content.SharedPreferences
import android.text.TextUtils

import androids.indira.ktx.getOrNull
import androids.indira.ktx.runResult
import androids.indira.ktx.runUnitResult
import androids.indira.ktx.core.lifecycle.ApplicationModel
import androids.indira.ktx.ext.sharedPreferences

import com.lanrevel.refurl.cookie.CookieStore
import com.lanrevel.refurl.cookie.SerializableCookie

import java.util.concurrent.ConcurrentHashMap

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Description：持久化Cookie
 */
class PersistentCookieStore : CookieStore {
    /**
     * Tells per-cookie entries apart from host-list entries in the same preferences file.
     */
    private val COOKIE_NAME_PREFIX = "cookie_"

    private val cookiePrefs: SharedPreferences by lazy {
        ApplicationModel.get().requireAppContext().sharedPreferences("CookiePrefsFile")
    }

    // the key is host, the value is Cookie[token,Cookie]
    private val allCookies: ConcurrentHashMap<String, ConcurrentHashMap<String, Cookie>> by lazy {
        ConcurrentHashMap()
    }

    init {
        // Load any previously stored cookies into the store
        val prefsMap = cookiePrefs.all
        for ((key, value1) in prefsMap) {
            val value = value1 ?: continue
            // Any key without the prefix is read as a host, and its value is read as the
            // comma-separated token list saved by saveCookie or remove.
            if (!key.startsWith(COOKIE_NAME_PREFIX)) {
                val cookieNames: Array<String> = TextUtils.split(value.toString(), ",")
                for (name in cookieNames) {
                    val result = runResult(cookiePrefs.getString(COOKIE_NAME_PREFIX + name, null)) {
                        SerializableCookie.decodeCookie(this)
                    }
                    // Only non-null decoded cookies are put in; the host's inner map is created on
                    // first use.
                    result.getOrNull()?.let { cookie ->
                        if (!allCookies.containsKey(key)) {
                            allCookies[key] = ConcurrentHashMap()
                        }
                        allCookies[key]?.put(name, cookie)
                    }
                }
            }
        }
    }

    /**
     * Add cookie to store
     */
    override fun addCookie(url: HttpUrl?, cookie: Cookie?) {
        if (cookie != null) {
            // save to memory
            if (isCookieExpired(cookie) == true) {
                this.remove(url, cookie)
            } else {
                saveCookie(url, cookie, cookieToken(cookie))
            }
        }
    }

    /**
     * Return all Cookies
     */
    override fun getCookies(): MutableList<Cookie> {
        // Flattens every host's cookies with no expiry check, unlike get.
        val ret: MutableList<Cookie> = arrayListOf()
        for (key in allCookies.keys) {
            allCookies[key]?.values?.let { ds ->
                ret.addAll(ds)
            }
        }
        return ret
    }

    override fun addCookies(url: HttpUrl?, cookies: List<Cookie>?) {
        cookies?.run {
            this.forEach { addCookie(url, it) }
        }

    }

    /**
     * 批量保存cookie
     *
     * @param from 拷贝的源
     * @param to   拷贝的目标
     */
    override fun copyCookies(from: String, to: String) {
        // HttpUrl.parse returns null for a malformed URL: a bad source gives an empty list, and a
        // bad target makes saveCookie skip everything.
        addCookies(HttpUrl.parse(to), get(HttpUrl.parse(from)))
    }

    /**
     * Return all Cookies ,url is filtered
     */
    override fun get(url: HttpUrl?): MutableList<Cookie> {
        val list = mutableListOf<Cookie>()
        url?.run {
            // Matching is by exact host only, so cookies saved under "api.example.com" are not
            // returned for "example.com".
            allCookies[this.host()]?.let { cookies ->
                for (cookie in cookies.values) {
                    runUnitResult(cookie) {
                        // Expired cookies are removed from memory and from preferences while the
                        // loop runs; ConcurrentHashMap iteration allows removal during the loop.
                        when (isCookieExpired(this)) {
                            true -> {
                                remove(url, this)
                            }

                            false -> {
                                list.add(this)
                            }
                        }
                    }.getOrNull()
                }
            }
        }
        return list
    }

    /**
     * Remove all cookies
     */
    override fun remove(url: HttpUrl?): Boolean {
        url?.run {
            // Removing the host's map first means later reads see no cookies even before the
            // preference writes finish.
            val cookieNames = allCookies.remove(this.host())?.keys
            if (cookieNames != null) {
                val prefsWriter = cookiePrefs.edit()
                for (name in cookieNames) {
                    if (cookiePrefs.contains(COOKIE_NAME_PREFIX + name)) {
                        prefsWriter.remove(COOKIE_NAME_PREFIX + name)
                    }
                }
                // The host's token list is deleted along with the cookies; apply writes to disk in
                // the background.
                prefsWriter.remove(this.host()).apply()
                return true
            }
        }
        return false
    }

    /**
     * Remove a cookie by name
     */
    override fun remove(url: HttpUrl?, cookie: Cookie): Boolean {
        url?.run {
            val cookies = allCookies[url.host()]
            val cookieToken = cookieToken(cookie)
            if (cookies != null && cookies.containsKey(cookieToken)) {
                cookies.remove(cookieToken)
                val prefsWriter = cookiePrefs.edit()
                if (cookiePrefs.contains(COOKIE_NAME_PREFIX + cookieToken)) {
                    prefsWriter.remove(COOKIE_NAME_PREFIX + cookieToken)
                }
                // The token list is written again without the removed token; an empty list is
                // stored as "", which TextUtils.split in init turns into no names.
                prefsWriter.putString(url.host(), TextUtils.join(",", cookies.keys)).apply()
                return true
            }
        }
        return false
    }

    /**
     * Remove all cookies from the persistent store
     */
    override fun removeAll(): Boolean {
        // clear wipes the whole preferences file, so every host list and every cookie entry goes.
        val prefsWriter = cookiePrefs.edit()
        prefsWriter.clear().apply()
        allCookies.clear()
        return true
    }

    private fun saveCookie(uri: HttpUrl?, cookie: Cookie?, cookieToken: String) {
        uri?.run {
            runCatching {
                // putIfAbsent makes sure the host map exists before the lookup below, which is why
                // the later !! finds an entry.
                allCookies.putIfAbsent(uri.host(), ConcurrentHashMap())
                allCookies[uri.host()]?.let { cookies ->
                    if (cookie != null) {
                        cookies[cookieToken] = cookie
                    }
                }
                //将该host的cookie列表及cookie本身写入SharedPreferences
                val prefsWriter = cookiePrefs.edit()
                prefsWriter.putString(uri.host(), TextUtils.join(",", allCookies[uri.host()]!!.keys))
                prefsWriter.putString(COOKIE_NAME_PREFIX + cookieToken, SerializableCookie.encodeCookie(uri.host(), cookie))
                prefsWriter.apply()
            }
        }
    }

    private fun cookieToken(cookie: Cookie): String {
        // Cookies with the same name but different domains get separate tokens, so neither
        // overwrites the other.
        return cookie.name() + "@" + cookie.domain()
    }

    /**
     * true if cookie is expired
     */
    private fun isCookieExpired(cookie: Cookie): Boolean {
        // expiresAt is in epoch milliseconds, the same unit as currentTimeMillis.
        return cookie.expiresAt() < System.currentTimeMillis()
    }
}
