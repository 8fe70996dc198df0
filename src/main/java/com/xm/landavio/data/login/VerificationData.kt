/*
 * Pairs a user uid with an action string and makes it Parcelable so it can travel in Android
 * Intents or Bundles.
 */
package com.xm.landavio.data.login

import android.os.Parcel
import android.os.Parcelable

/**
 * uid 唯一id
 */
data class VerificationData(
    val uid: Int,
    val action: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VerificationData> {
        override fun createFromParcel(parcel: Parcel): VerificationData {
            // Reads uid then action, matching writeToParcel's order; a null action string fails
            // the non-null assertion.
            return VerificationData(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VerificationData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }
}
