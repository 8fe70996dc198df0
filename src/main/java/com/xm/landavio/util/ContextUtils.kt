/*
 * Context extensions that copy text to the clipboard with a toast, switch the app locale, and post
 * or observe values on LiveEventBus channels. Each channel key string links a poster to its
 * observers, so setConnectState feeds getConnectState and registerLocation feeds
 * registerCompletedCount. Observers are bound to an AppCompatActivity, or to a Fragment's view
 * lifecycle, so each subscription follows that owner. Any other receiver registers nothing and its
 * block never runs.
 */
package com.xm.landavio.util

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper

import androids.indira.ktx.ext.toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.amap.api.location.AMapLocation
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xm.blue.constant.FSConnectState
import com.xm.landavio.R

import java.util.Locale

fun Context.copyToClip(text:String){
    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.setPrimaryClip(ClipData.newPlainText("landavio email", text))

    toast(getString(R.string.clipboard_success))
}

/**
 * 更新app的语言
 *
 * @param locale
 */
fun Context.updateLanguage(locale: Locale) {
    var configuration = resources.configuration
    val currLocale = configuration.locale
    //如果之前已经设过同样的语言就不必再设了
    if (currLocale.language == (locale.language) && currLocale.country == (locale.country)) {
        return
    }
    //设置语言
    configuration.setLocale(locale)
    // For an Application, reflection swaps the base context held by ContextWrapper for one built
    // from the new configuration. Any failure there is caught and ignored, and updateConfiguration
    // below still runs.
    if (this is Application){
        val createConfigurationContext = createConfigurationContext(configuration)
        try {
            val baseContext = ContextWrapper::class.java.getDeclaredField("mBase")
            baseContext.isAccessible = true
            baseContext.set(this,createConfigurationContext)
        }catch (e:Exception){


        }
    }
    resources.updateConfiguration(configuration,resources.displayMetrics)

}



fun Context.setConnectState(state: FSConnectState) {
    LiveEventBus
        .get<FSConnectState>("connectState")
        .post(state)
}

fun Context.getConnectState(block: (connectState: FSConnectState) -> Unit) {

    val observable = LiveEventBus
        .get<FSConnectState>("connectState")
    val observer = Observer<FSConnectState> {
        // The type check drops null values posted to the channel, so block only ever receives a
        // non-null state.
        if (it is FSConnectState) {
            block.invoke(it)
        }
    }
    if (this is AppCompatActivity) {
        observable.observe(this, observer)
    } else if ((this as Any) is Fragment) {
        observable.observe(((this as Any) as Fragment).viewLifecycleOwner, observer)
    }
}

fun Context.registerScrollY(block: (scrollY: Int) -> Unit) {

    val observable = LiveEventBus
        .get<Int>("scrollY")
    // This follows the same pattern as getConnectState, but on the "scrollY" channel.
    val observer = Observer<Int> {
        if (it is Int) {
            block.invoke(it)
        }
    }
    if (this is AppCompatActivity) {
        observable.observe(this, observer)
    } else if ((this as Any) is Fragment) {
        observable.observe(((this as Any) as Fragment).viewLifecycleOwner, observer)
    }
}


fun Context.registerCompletedCount(block: (scrollY: AMapLocation) -> Unit) {

    val observable = LiveEventBus
        .get<AMapLocation>("AMapLocation")
    val observer = Observer<AMapLocation> {
        if (it is AMapLocation) {
            block.invoke(it)
        }
    }
    if (this is AppCompatActivity) {
        observable.observe(this, observer)
    } else if ((this as Any) is Fragment) {
        observable.observe(((this as Any) as Fragment).viewLifecycleOwner, observer)
    }
}

fun Context.registerLocation(location:AMapLocation){
    LiveEventBus
        .get<AMapLocation>("AMapLocation")
        .post(location)
}
