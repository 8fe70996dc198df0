/*
 * Unit-aware helpers that take the value toStoreString returns for "DistanceUnit" and turn it into
 * a metric or mile resource id, or into a distance scaled for that unit. The JvmName annotation
 * gives Java callers the class name FSDataUtilKt.
 */
@file:JvmName("FSDataUtilKt")

package com.xm.landavio.util

import com.xm.blue.util.DataUtil
import androids.indira.ktx.ext.toStoreString

import com.xm.landavio.R

fun String.getLengthUnit(): Int {
    val storeString = "DistanceUnit".toStoreString("kilometer")
    // A null value yields 0, which is never a valid resource id. "kilometer" picks the metric
    // string, and any other text picks the mile string.
    return when(storeString) {
        null ->{
            0
        }
        "kilometer" ->{
           R.string.kilometers
        }
        else ->{
            R.string.mile
        }
    }

}

fun String.getDistanceUnit(): Int {
    val storeString = "DistanceUnit".toStoreString("kilometer")
    return when(storeString) {
        null ->{
            0
        }
        "kilometer" ->{
            R.string.kilometer_system
        }
        else ->{
            R.string.mile_system
        }
    }

}

fun String.getSpeedUnit(): Int {
    val storeString = "DistanceUnit".toStoreString("kilometer")
    return when(storeString) {
        null ->{
            0
        }
        "kilometer" ->{
            R.string.km_h
        }
        else ->{
            R.string.ml_hour
        }


}
}


fun String.getDistance(count:Int = 2): Float {
    val storeString = "DistanceUnit".toStoreString("kilometer")
    // The receiver is parsed with toFloat, so non-numeric text throws. Under the mile setting,
    // "10" becomes 6.21 before it goes to DataUtil.getFloat with count.
    return when(storeString) {
        null ->{
            0f
        }
        "kilometer" ->{
            DataUtil.getFloat(this.toFloat(), count)
        }
        else ->{
            DataUtil.getFloat(this.toFloat() * 0.621f, count)
        }
    }

}



fun Double.getDistance(): Float {
    // This makes the same unit choice as String.getDistance, with count fixed at 2.
    val storeString = "DistanceUnit".toStoreString("kilometer")
    return when(storeString) {
        null ->{
            0f
        }
        "kilometer" ->{
            DataUtil.getFloat(this.toFloat(), 2)
        }
        else ->{
            DataUtil.getFloat(this.toFloat() * 0.621f, 2)
        }
    }

}

fun Float.getDistance(): Float {
    val storeString = "DistanceUnit".toStoreString("kilometer")
    return when(storeString) {
        null ->{
            0f
        }
        "kilometer" ->{
            DataUtil.getFloat(this, 2)
        }
        else ->{
            DataUtil.getFloat(this * 0.621f, 2)
        }
    }

}
