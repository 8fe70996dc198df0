/*
 * Carries one video's details as nullable fields that Android can pass between components in a
 * Parcel. writeToParcel and the CREATOR's createFromParcel must handle the same fields in the same
 * order, with a presence flag before each nullable number or list, so any added or reordered field
 * has to change both. courseDetail copies these fields into an FSCourseVideoDetail, moving the
 * type list into deviceTypes.
 */
package com.xm.landavio.data.video

import android.os.Parcel
import android.os.Parcelable

/**
 * Only taskId has no default, so every construction must pass it; only downLoaded and taskId can
 * change afterwards.
 */
data class FSNaturalVideoDetail(
    val id: Int? = null,
    val bg_music: String? = null,
    val image: String? = null,
    val title: String? = null,
    val url: String? = null,
    val level: Int? = null,
    val time: Int? = null,
    val time1: Int? = null,
    val distance: String? = null,
    val calories: String? = null,
    val scan: Int? = null,
    val summary: String? = null,
    val btype: Int? = null,
    val type: List<Int?>? = null,
    val tag: String? = null,
    val params: List<ParamsItem?>? = null,
    val content: String? = null,
    val m3u8_url: String? = null,
    var downLoaded: Boolean = false,
    var taskId: Long?,
) : Parcelable {
    // Rebuilt from the current fields on every read.
    var courseDetail: FSCourseVideoDetail? = null
        get() {
            // The copy always carries type -1 and downLoaded false, whatever this object holds,
            // and any value assigned through the setter is replaced on the next read.
            field = FSCourseVideoDetail(
                id = id, bg_music = bg_music, image = image, title = title, url = url,
                level = level, time = time, time1 = time1, distance = distance, calories = calories,
                scan = scan, summary = summary, btype = btype, type = -1, tag = tag,
                params = params, content = content, m3u8_url = m3u8_url,
                downLoaded = false, taskId = taskId, deviceTypes = type
            )
            return field
        }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FSNaturalVideoDetail> {
            // Reads values in exactly the order writeToParcel writes them; a field whose leading
            // flag is 0 comes back as null, and any order mismatch would misread every later
            // value.
            override fun createFromParcel(parcel: Parcel) = FSNaturalVideoDetail(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Int?>(size).apply {
                        // Each element has its own flag; after the list flag, the ints 2, 1, 3, 0
                        // read back as [3, null].
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else parcel.readInt())
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<ParamsItem?>(size).apply {
                        repeat(size) {
                            // ParamsItem's CREATOR must consume exactly what
                            // ParamsItem.writeToParcel writes, or every following field shifts.
                            add(if (parcel.readInt() == 0) null else ParamsItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<FSNaturalVideoDetail>(size)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable int is written as a flag, then the value: id 5 becomes 1, 5, while a null id
        // becomes a single 0.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // writeString accepts null, so string fields need no separate flag.
        parcel.writeString(bg_music)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(url)
        if (level == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
        if (time == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(time)
        }
        if (time1 == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(time1)
        }
        parcel.writeString(distance)
        parcel.writeString(calories)
        if (scan == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(scan)
        }
        parcel.writeString(summary)
        if (btype == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(btype)
        }
        // A list writes a flag, its size, then a flag and value per element, so [3, null] becomes
        // 1, 2, 1, 3, 0.
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(type.size)
            type.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
        }
        parcel.writeString(tag)
        if (params == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(params.size)
            params.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(content)
        parcel.writeString(m3u8_url)
        // The boolean travels as 1 or 0 and is read back with != 0.
        parcel.writeInt(if (downLoaded) 1 else 0)
        // Copied into a local because Kotlin won't smart-cast a mutable property to non-null after
        // the check.
        val taskId = this.taskId
        if (taskId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(taskId)
        }
    }
}
