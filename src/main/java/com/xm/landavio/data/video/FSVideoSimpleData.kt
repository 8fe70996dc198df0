/*
 * Carries a video link, an optional task ID and a type string, and sends them through a Parcel in
 * the order url, taskId flag and value, then videoType.
 */
package com.xm.landavio.data.video

import android.os.Parcel
import android.os.Parcelable

data class FSVideoSimpleData(

    /**
     * 视频链接
     */
    var url: String = "",
    /**
     * 任务ID
     */
    var taskId: Long?,
    /**
     * 视频类型
     */
    var videoType:String
): Parcelable{
    /**
     * Declared outside the constructor, so it is not written to the Parcel and is false after
     * unparceling.
     */
    var isContain:Boolean = false

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<FSVideoSimpleData>{
            override fun createFromParcel(parcel: Parcel): FSVideoSimpleData {
                return with(parcel){
                    FSVideoSimpleData(
                        url = readString()!!,
                        taskId = if(readInt() == 0) null else readLong(),
                        videoType = readString()!!
                    )
                }
            }
            override fun newArray(size: Int): Array<FSVideoSimpleData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(this@FSVideoSimpleData.url)
            // Writes 0 when taskId is absent, or else 1 followed by the Long. The reader uses
            // readLong to match.
            if(taskId == null) writeInt(0) else {writeInt(1);writeLong(taskId!!)}
            writeString(this@FSVideoSimpleData.videoType)
        }
    }

    override fun toString(): String {
        return "FSVideoSimpleData(url=$url, taskId=$taskId)"
    }


}
