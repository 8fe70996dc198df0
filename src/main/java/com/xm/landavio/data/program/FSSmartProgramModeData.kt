/*
 * Carries a smart program's progress fields and lets Android pass them between components as a
 * Parcelable. writeToParcel and createFromParcel must agree on field order: id, title,
 * section_num, time, complete_num, level. Each Int is preceded by a 1/0 presence flag.
 */
package com.xm.landavio.data.program

import android.os.Parcel
import android.os.Parcelable

data class FSSmartProgramModeData(
    val id: Int? = null,
    val title: String? = null,
    val section_num: Int? = null,
    var time: Int? = null,
    var complete_num: Int? = null,
    var level: Int? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<FSSmartProgramModeData> {
        override fun createFromParcel(parcel: Parcel): FSSmartProgramModeData {
            // Reads in the order writeToParcel writes. A flag of 0 yields null and consumes no
            // value; otherwise the next int is the field, so flag 1 then 7 gives 7.
            return FSSmartProgramModeData(
                if (parcel.readInt()==0)null else parcel.readInt() ,
                parcel.readString(),
                if (parcel.readInt()==0)null else parcel.readInt() ,
                if (parcel.readInt()==0)null else parcel.readInt() ,
                if (parcel.readInt()==0)null else parcel.readInt() ,
                if (parcel.readInt()==0)null else parcel.readInt() ,
            )
        }

        override fun newArray(size: Int): Array<FSSmartProgramModeData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because also returns the non-null id, the elvis branch writing flag 0 runs only when id
        // is null.
        id?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
        parcel.writeString(title)
        section_num?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
        time?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
        complete_num?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
        level?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
