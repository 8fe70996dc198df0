/*
 * Carries a user's uid, action, account and type; unless isSave is false, construction passes the
 * whole object, the uid and the account to storePutKey under fixed keys, and Parcelable support
 * lets it cross Android component boundaries.
 */
package com.xm.landavio.data.login

import android.os.Parcel
import android.os.Parcelable

import androids.indira.ktx.ext.storePutKey

data class LoginAction(
    val uid: Int,
    var action: String,
    val userAccount: String,
    val type: String,
    var isSave: Boolean = true
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LoginAction> {
        override fun createFromParcel(parcel: Parcel): LoginAction {
            // Reads fields in the exact order writeToParcel writes them; isSave is restored from
            // an int, where nonzero means true.
            return LoginAction(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LoginAction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs on every construction, including createFromParcel, so unparceling an object with isSave
     * true calls storePutKey again.
     */
    init {
        // Persist the login data as soon as it is created
        if (isSave) {
            this.storePutKey("userActionData")
            uid.storePutKey("uid")
            userAccount.storePutKey("userAccount")
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(action)
        parcel.writeString(userAccount)
        parcel.writeString(type)
        parcel.writeInt(if (isSave) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
