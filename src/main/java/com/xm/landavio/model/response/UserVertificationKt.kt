/*
 * Records a login in local storage and announces it on the "user" event channel, which
 * verificationUser listens on, while requireLogin reads the stored uid to decide which callback
 * runs.
 */
package com.xm.landavio.model.response

import android.content.Context

import androids.indira.ktx.getOrElse
import androids.indira.ktx.requireCheck
import androids.indira.ktx.runUnitResult
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreInt

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Stores the receiver under "user" and its uid under "uid", then posts true, which observers
 * registered through verificationUser receive as isLogin.
 */
fun UserVerification?.loginSuccess() {
    storePutKey("user")
    this?.uid.storePutKey("uid")
    LiveEventBus.get<Any>("user")
        .post(true)
}

/**
 * 判断用户登录状态
 */
fun Context.verificationUser(block: (isLogin: Boolean) -> Unit) {
    val observer = Observer<Any> { t ->
        if (t is Boolean) {
            block(t)
        }
    }
    // Only activities and fragments get an observer; any other Context returns without ever
    // calling block.
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("user")
            .observe(this, observer)
    } else if ((this as Any) is Fragment) {
        // The observer is bound to the fragment's view lifecycle, so call this while the
        // fragment's view exists.
        val fragment = (this as Any) as Fragment
        LiveEventBus.get<Any>("user")
            .observe(fragment.viewLifecycleOwner, observer)
    }
}

/**
 * 本地检查uid
 * @param loginSuccess Function0<Unit>?
 */
fun requireLogin(loginSuccess: (() -> Unit)? = null, unLogin: (() -> Unit)? = null) {
    "uid".toStoreInt(-100).runUnitResult {
        // A stored uid of -100 (the default when nothing is stored) or 0 counts as logged out and
        // runs unLogin instead.
        loginSuccess?.invoke()
    }.requireCheck { it != -100 && it != 0 }.getOrElse {
        unLogin?.invoke()
    }
}
