/*
 * Carries four optional string values through a Parcel and turns three of them into floats chosen
 * by ParamType, with missing values read as zero.
 */
package com.xm.landavio.data.video

import android.os.Parcel
import android.os.Parcelable
import com.xm.landavio.dao.chart.ParamType

data class ParamsItem(
    val p: String? = null,
    val r: String? = null,
    val t: String? = null,
    val v: String? = null
) : Parcelable {
    /**
     * Reads the strings in the same order that writeToParcel writes them, so the two orders must
     * change together.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(p)
        parcel.writeString(r)
        parcel.writeString(t)
        parcel.writeString(v)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParamsItem> {
        override fun createFromParcel(parcel: Parcel): ParamsItem = ParamsItem(parcel)

        override fun newArray(size: Int): Array<ParamsItem?> = arrayOfNulls(size)
    }

    /**
     * Parses v, p and r before choosing, so text that toFloat rejects in any of them throws for
     * every type; for example, v = "5.5" with ParamSpeed gives 5.5f.
     */
    fun getValue(type: ParamType): Float {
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
