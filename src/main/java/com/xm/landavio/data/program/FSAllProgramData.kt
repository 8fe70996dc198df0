/*
 * Holds one program entry whose fields may all be null, maps its numeric type code to an
 * FSProgramType, and lets the entry travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel read and write the same seven fields in the same order. Strings are
 * written directly. Each nullable Int is a 0 or 1 flag, and the value follows only when the flag
 * is 1.
 */
package com.xm.landavio.data.program

import android.os.Parcel
import android.os.Parcelable
import com.xm.landavio.constant.FSProgramType

/**
 * @property type 1=风景，2=课程，3=训练，5=地图，其余=免费
 * */
data class FSAllProgramData(
    val image: String? = null,
    val is_done: Int? = null,
    val dtype: Int? = null,
    val id: Int? = null,
    val tag: String? = null,
    val title: String? = null,
    val type: Int? = null
): Parcelable {

    /**
     * Codes 1, 2, 3 and 5 each get their own type; any other code, including 4 and null, falls
     * back to FREE.
     */
    fun getProgramType(): FSProgramType {
        return when(type){
            1 -> {
                FSProgramType.SCENERY
            }

            2 -> {
               FSProgramType.COURSE
            }

            3 -> {
                FSProgramType.PROGRAM
            }

            5 -> {
                FSProgramType.MAP
            }

            else -> {
                FSProgramType.FREE
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        // For null only the 0 flag is written, so the reader must not read a value after it, or
        // every later field shifts.
        if (is_done == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(is_done)
        }
        if (dtype == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(dtype)
        }
        if (id == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Tag and title sit between id and type; moving a write here needs the same move in
        // createFromParcel.
        parcel.writeString(tag)
        parcel.writeString(title)
        if (type == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    /**
     * Returns 0 because only strings and ints are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FSAllProgramData> {
        override fun createFromParcel(parcel: Parcel): FSAllProgramData {
            // nullable ints are written as a presence flag followed by the value
            return FSAllProgramData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FSAllProgramData?> {
            return arrayOfNulls(size)
        }
    }
}
