/*
 * Base class that gives subclasses lazy access to the app cast to FSApplication and to its
 * context, plus unit labels that start empty.
 */
package com.xm.landavio.data

import android.content.Context

import androids.indira.ktx.core.lifecycle.ApplicationModel

import com.xm.landavio.FSApplication

open class FSBaseData {

    val application by lazy {
        ApplicationModel.get().requireApplication() as FSApplication
    }
    val context: Context by lazy {
        application.applicationContext
    }

    var speedUnit = ""
    var distanceUnit = ""

}
