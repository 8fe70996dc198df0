/*
 * Holds one course video's details and carries them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel use one fixed field order, and the reader must consume exactly what the
 * writer produced. Each nullable Int, and the Long taskId, is written as a 0/1 presence flag
 * before its value. Strings go straight through writeString and readString. Each list is written
 * as a flag, then its size, then a flag and value for every element, and params elements are
 * handled by ParamsItem's own parcel code.
 */
package com.xm.landavio.data.video

import android.os.Parcel
import android.os.Parcelable

/**
 * Only taskId lacks a default, so every construction must pass it, even as null. url, downLoaded,
 * taskId and deviceTypes are var and can change after creation.
 */
data class FSCourseVideoDetail(

    val id: Int? = null,
    val bg_music: String? = null,
    val image: String? = null,
    val title: String? = null,
     var url: String? = null,
    val level: Int? = null,
    val time: Int? = null,
    val time1: Int? = null,
    val distance: String? = null,
    val calories: String? = null,
    val scan: Int? = null,
    val summary: String? = null,
    val btype: Int? = null,
    val type: Int? = null,
    val tag: String? = null,
    val params: List<ParamsItem?>? = null,
    val content: String? = null,
    val m3u8_url: String? = null,

    var downLoaded: Boolean = false,
    var taskId:Long?,
    var deviceTypes:List<Int?>? =null
) : Parcelable {
    /**
     * Returning 0 declares that the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints only id, title, image, time and url, under the label written in the string.
     */
    override fun toString(): String {
        return "FSNatureVideoDetail(id=$id, title=$title, image=$image, time=$time, url=$url)"
    }

    // Nullable values are written behind a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // For id = 7 this writes 1 then 7, and for null it writes only 0, so the reader checks
            // the flag before reading any value.
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }

            // writeString accepts null itself, so string fields need no presence flag.
            writeString(bg_music)
            writeString(image)
            writeString(title)
            writeString(url)
            if (level == null) writeInt(0) else {
                writeInt(1)
                writeInt(level)
            }

            if (time == null) writeInt(0) else {
                writeInt(1)
                writeInt(time)
            }

            if (time1 == null) writeInt(0) else {
                writeInt(1)
                writeInt(time1)
            }

            writeString(distance)
            writeString(calories)
            if (scan == null) writeInt(0) else {
                writeInt(1)
                writeInt(scan)
            }

            writeString(summary)
            if (btype == null) writeInt(0) else {
                writeInt(1)
                writeInt(btype)
            }

            if (type == null) writeInt(0) else {
                writeInt(1)
                writeInt(type)
            }

            writeString(tag)
            // For params = [a, null] this writes 1, 2, 1, a's own fields, then 0.
            if (params == null) writeInt(0) else {
                writeInt(1)
                writeInt(params.size)
                params.forEach { listItem ->
                    if (listItem == null) writeInt(0) else {
                        writeInt(1)
                        // Passes the same flags on, and ParamsItem.CREATOR must read back exactly
                        // what this writes.
                        listItem.writeToParcel(this, flags)
                    }
                }
            }

            writeString(content)
            writeString(m3u8_url)
            // Stored as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (downLoaded) 1 else 0)
            if (taskId == null) writeInt(0) else {
                writeInt(1)
                // taskId is a var, so Kotlin cannot smart-cast it after the null check, which is
                // why !! is used here.
                writeLong(taskId!!)
            }
            // For deviceTypes = [3, null] this writes 1, 2, 1, 3, 0.
            if (deviceTypes == null) writeInt(0) else {
                writeInt(1)
                writeInt(deviceTypes!!.size)
                deviceTypes!!.forEach { listItem ->
                    if (listItem == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(listItem)
                    }
                }
            }

        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FSCourseVideoDetail> =
            object :
                Parcelable.Creator<FSCourseVideoDetail> {

                // Kotlin evaluates the named arguments in the order written, which matches the
                // write order. A field added or moved on only one side shifts every later read.
                override fun createFromParcel(parcel: Parcel) =
                    com.xm.landavio.data.video.FSCourseVideoDetail(
                        id = if (parcel.readInt() == 0) null else parcel.readInt(),
                        bg_music = parcel.readString(),
                        image = parcel.readString(),
                        title = parcel.readString(),
                        url = parcel.readString(),
                        level = if (parcel.readInt() == 0) null else parcel.readInt(),
                        time = if (parcel.readInt() == 0) null else parcel.readInt(),
                        time1 = if (parcel.readInt() == 0) null else parcel.readInt(),
                        distance = parcel.readString(),
                        calories = parcel.readString(),
                        scan = if (parcel.readInt() == 0) null else parcel.readInt(),
                        summary = parcel.readString(),
                        btype = if (parcel.readInt() == 0) null else parcel.readInt(),
                        type = if (parcel.readInt() == 0) null else parcel.readInt(),
                        tag = parcel.readString(),
                        params = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                            // The size read just before fixes the list length, and a 0 flag yields
                            // a null entry.
                            if (parcel.readInt() == 0) null else ParamsItem.CREATOR.createFromParcel(
                                parcel
                            )
                        },
                        content = parcel.readString(),
                        m3u8_url = parcel.readString(),
                        downLoaded = parcel.readInt()!=0,
                        taskId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        deviceTypes = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                            // Reads one flag per element, and a 0 flag gives a null entry.
                            if (parcel.readInt() == 0) null else parcel.readInt()
                        },
                    )

                // Returns an array of nulls of the requested size for Android to fill.
                override fun newArray(size: Int) = arrayOfNulls<com.xm.landavio.data.video.FSCourseVideoDetail?>(size)
            }
    }
}
