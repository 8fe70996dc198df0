/*
 * Holds one ranking entry and parcels its four fields in declaration order; CREATOR reads them
 * back in the same order, so the two must change together.
 */
package com.xm.landavio.data.map

import android.os.Parcel
import android.os.Parcelable

/**
 * 路线详情-排行榜
 */
data class FSRouteRankData(
    /** 完成时间 */
    val runtime: String? = null,
    /** 昵称 */
    val nickname: String? = null,
    /** 头像 */
    val image: String? = null,
    /** 排名 */
    var index: Int = 1,
) : Parcelable {

    /**
     * Leaves index out of the text, though the generated equals and hashCode still compare it.
     */
    override fun toString(): String {
        return "FSRouteRankData(runtime=$runtime, nickname=$nickname, image=$image)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(runtime)
            writeString(nickname)
            writeString(image)
            // index is a non-null Int, so it is written with no presence flag; the default 1
            // applies only when an entry is constructed without it.
            writeInt(index)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FSRouteRankData> {
            override fun createFromParcel(parcel: Parcel): FSRouteRankData {

                val runtime = parcel.readString()
                val nickname = parcel.readString()
                val image = parcel.readString()
                val index = parcel.readInt()

                return FSRouteRankData(runtime, nickname, image, index)
            }

            override fun newArray(size: Int): Array<FSRouteRankData?> = arrayOfNulls(size)
        }
    }
}
