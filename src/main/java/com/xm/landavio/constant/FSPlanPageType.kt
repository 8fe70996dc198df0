/*
 * Enum of plan page kinds, each with an int code read through type(), that can travel in a Parcel;
 * it is written as its constant name and read back with valueOf.
 */
package com.xm.landavio.constant

import android.os.Parcel
import android.os.Parcelable

enum class FSPlanPageType(val value:Int):Parcelable {

    PLANTYPE(0),
    PLANDISEASE(1),
    PLANLEVEL(2),
    PLANDAY(3),
    PLANBODY(4);


    fun type():Int{
        return this.value
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * valueOf throws if the parcel holds an unknown name, and !! throws on a null string.
     */
    companion object CREATOR : Parcelable.Creator<FSPlanPageType> {
        override fun createFromParcel(parcel: Parcel): FSPlanPageType =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<FSPlanPageType?> = arrayOfNulls(size)
    }
}
