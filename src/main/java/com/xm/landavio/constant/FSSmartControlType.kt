/*
 * Enum of smart control targets coded 1 to 4, minutes through calories, put into a Parcel by
 * constant name, so the stored form follows names, not codes.
 */
package com.xm.landavio.constant

import android.os.Parcel
import android.os.Parcelable

enum class FSSmartControlType(val value:Int):Parcelable {

    Minute(1),
    Distance(2),
    Count(3),
    Calories(4);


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
     * Renaming a constant breaks reading of parcels written with the old name, because valueOf
     * then throws.
     */
    companion object CREATOR : Parcelable.Creator<FSSmartControlType> {
        override fun createFromParcel(parcel: Parcel): FSSmartControlType =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<FSSmartControlType?> = arrayOfNulls(size)
    }
}
