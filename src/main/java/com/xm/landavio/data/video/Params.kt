package com.xm.landavio.data.video

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is an optional string defaulting to null; they travel in a Parcel in declaration order.
 */
data class Params(
    val p: String? = null,
    val r: String? = null,
    val t: String? = null,
    val v: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(p)
        parcel.writeString(r)
        parcel.writeString(t)
        parcel.writeString(v)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Params> {
        override fun createFromParcel(parcel: Parcel): Params = Params(parcel)

        override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
    }
}
