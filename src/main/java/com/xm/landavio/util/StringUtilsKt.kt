/*
 * String extensions: a mobile-number pattern check and two Gson parsers that build a List<T> from
 * a JSON array. One parser reads toStoreString() of the receiver, and the other reads the receiver
 * itself.
 */
@file:JvmName("StringUtilsKt")

package com.xm.landavio.util

import androids.indira.ktx.ext.toStoreString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.regex.Pattern

/**
 * 手机格式校验
 */
fun String.isMobile(): Boolean {
    // matches() requires the whole string to fit, so only exactly 11 digits that start with 1 and
    // then one of 3 to 8 pass.
    val p = Pattern.compile("[1][345678]\\d{9}$")
    val m = p.matcher(this)
    val b = m.matches()
    return b
}

/**
 * reified T lets the TypeToken capture List<T> at each call site; any parse exception prints its
 * stack trace and yields null.
 */
inline fun <reified T> String.toStoreJsonToList(): List<T>? {
    val gson = Gson()
    var t: List<T>?
    try {
        //returns null if `json` is null
        t = gson.fromJson(this.toStoreString(), object : TypeToken<List<T>>() {}.type)

    } catch (e: Exception) {
        t = null

        e.printStackTrace()
    }

    return t
}

inline fun <reified T> String.toJsonToList(): List<T>? {
    val gson = Gson()
    var t: List<T>?
    try {
        //returns null if `json` is null
        t = gson.fromJson(this, object : TypeToken<List<T>>() {}.type)

    } catch (e: Exception) {
        t = null

        e.printStackTrace()
    }

    return t
}
