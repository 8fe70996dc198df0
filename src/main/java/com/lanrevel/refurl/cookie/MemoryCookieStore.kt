/*
 * Keeps cookies in memory in a map from URL host to that host's list, so path, scheme and port
 * play no part in lookup. Every public method is synchronized on the store. copyCookies calls get
 * and addCookies while already holding the lock, which works because the lock is reentrant. Adding
 * a cookie replaces stored cookies of the same name.
 */
package com.lanrevel.refurl.cookie

import java.util.ArrayList
import okhttp3.Cookie
import okhttp3.HttpUrl

class MemoryCookieStore : CookieStore {
    private val allCookies: MutableMap<String, MutableList<Cookie>> = mutableMapOf()

    @Synchronized
    override fun addCookies(url: HttpUrl?, cookies: List<Cookie>?) {
        // A null url leaves the store unchanged. For an existing host, each stored cookie whose
        // name matches any incoming name (case-sensitive) is removed, then all incoming cookies
        // are appended. For example, stored [a=1, b=2] plus incoming [a=3] gives [b=2, a=3].
        url?.host()?.let {
            val cookies1 = allCookies[it]

            if (cookies1 != null) {
                if (cookies != null) {
                    // Cookies with the same name are replaced by the new ones
                    val oldCookies = mutableListOf<Cookie>()
                    for (new in cookies) {
                        new?.let {
                            for (old in cookies1) {
                                old?.let {
                                    if (old.name().equals(new.name(), ignoreCase = false)) {
                                        oldCookies.add(old)
                                    }
                                }
                            }
                        }
                    }
                    cookies1.removeAll(oldCookies)
                    cookies1.addAll(cookies)
                }
            } else {
                if (cookies != null) {
                    // A new host gets a copy of the incoming list, so later changes to the
                    // caller's list do not reach the store.
                    allCookies[it] = cookies.toMutableList()
                }
            }
        }
    }

    @Synchronized
    override fun copyCookies(from: String, to: String) {
        // HttpUrl.parse yields null for a string it cannot parse, in which case get returns an
        // empty list or addCookies does nothing. Reading the source also registers an empty list
        // for its host if that host was unseen.
        addCookies(HttpUrl.parse(to), get(HttpUrl.parse(from)))
    }

    @Synchronized
    override fun addCookie(url: HttpUrl?, cookie: Cookie?) {
        // Same-name replacement as in addCookies, for a single cookie; a null cookie changes
        // nothing.
        url?.host()?.let {
            val cookies = allCookies[it]
            if (cookies != null) {
                cookie?.let {
                    val oldCookies = mutableListOf<Cookie>()
                    for (old in cookies) {
                        old?.let {
                            if (old.name().equals(cookie.name(), ignoreCase = false)) {
                                oldCookies.add(old)
                            }
                        }
                    }
                    cookies.removeAll(oldCookies)
                    cookies.add(cookie)
                }
            } else {
                if (cookie != null) {
                    allCookies[it] = mutableListOf(cookie)
                }
            }
        }
    }

    @Synchronized
    override fun get(url: HttpUrl?): MutableList<Cookie> {
        url?.host()?.let {
            // Returns a copy of the stored list, and registers an empty list for an
            // unseen host. Changing the result does not change the store.
            return ArrayList(allCookies[it] ?: ArrayList<Cookie>().apply {
                allCookies[it] = this
            })
        }
        return ArrayList()
    }

    @Synchronized
    override fun getCookies(): MutableList<Cookie> {
        // Gathers every host's list into one new list, so same-named cookies from different hosts
        // all appear.
        val cookies = mutableListOf<Cookie>()
        for (key in allCookies.keys) {
            val list = allCookies[key]
            if (list == null) {
                continue
            } else {
                cookies.addAll(list)
            }
        }
        return cookies
    }

    @Synchronized
    override fun remove(url: HttpUrl?, cookie: Cookie): Boolean {
        // Removes by Cookie equality from the host's list. Returns false for a null url or an
        // unknown host.
        url?.let {
            val cookies = allCookies[it.host()]
            if (cookies != null) {
                return cookies.remove(cookie)
            }
        }
        return false
    }

    @Synchronized
    override fun remove(url: HttpUrl?): Boolean {
        url?.let {
            // True when the host had an entry, even an empty one created by get.
            return null != allCookies.remove(it.host())
        }
        return false
    }

    @Synchronized
    override fun removeAll(): Boolean {
        allCookies.clear()
        // Always reports true.
        return true
    }
}
