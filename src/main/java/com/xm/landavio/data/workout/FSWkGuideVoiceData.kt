/*
 * Holds one voice prompt for a workout and makes it Parcelable: writeToParcel stores section_id,
 * value, audio_path and local_path in that order, and CREATOR must read them back in the same
 * order.
 */
package com.xm.landavio.data.workout

import android.os.Parcel
import android.os.Parcelable

/**
 * 训练时的语音提示对象
 */
data class FSWkGuideVoiceData(
    var section_id: String = "",
    var value: Int = 0,
    val audio_path: String?,
    var local_path: String?) : Parcelable {

    /**
     * Declared outside the constructor, so it is not written to the parcel; a copy rebuilt from a
     * parcel always starts at false.
     */
    var alreadyPlayed = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(section_id)
        dest.writeInt(value)
        dest.writeString(audio_path)
        dest.writeString(local_path)
    }

    companion object CREATOR : Parcelable.Creator<FSWkGuideVoiceData> {
        override fun createFromParcel(parcel: Parcel): FSWkGuideVoiceData {
            return FSWkGuideVoiceData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FSWkGuideVoiceData?> {
            return arrayOfNulls(size)
        }
    }
}
