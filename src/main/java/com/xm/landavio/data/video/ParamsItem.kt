package com.xm.landavio.data.video

import android.os.Parcelable
import com.xm.landavio.dao.chart.ParamType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParamsItem(
    val p: String? = null,
    val r: String? = null,
    val t: String? = null,
    val v: String? = null
) : Parcelable {
    fun getValue(type: ParamType): Float {
        // All three fields are parsed before the type is checked, so non-numeric text in any of
        // them throws NumberFormatException; null reads as 0.
        val speedFloat = v?.toFloat() ?: 0f
        val slopeFloat = p?.toFloat() ?: 0f
        val resistanceFloat = r?.toFloat() ?: 0f
        return when (type) {
            ParamType.ParamSpeed -> {
                speedFloat
            }
            ParamType.ParamSlope -> {
                slopeFloat
            }
            ParamType.ParamResistance -> {
                resistanceFloat
            }
            else -> {
                0f
            }
        }
    }
}
