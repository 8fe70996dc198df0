/*
 * Holds one article's fields and copies them to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable number is
 * written as a 1 or 0 presence flag, followed by its value only when present. Strings go through
 * writeString, which stores null itself. A new field must take the same position in both methods.
 */
package com.xm.landavio.data.discover

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to null, so an instance can be built from only the values the caller has.
 */
data class FSArticleItem(
    val id: Int? = null,
    val type: Int? = null,
    val atype: Int? = null,
    val title: String? = null,
    val image: String? = null,
    val url: String? = null,
    val scan: Int? = null,
    val recommend: Int? = null,
    val create_time: Long? = null,
    val zan: Int? = null,
    val userZan: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 5 writes 1 then 5, while id = null writes only 0, so the reader must
        // check the flag before reading a value.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if (atype == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(atype)
        }
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(url)
        if (scan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scan)
        }

        if (recommend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recommend)
        }
        // create_time keeps the Int flag but writes its value as a Long, which readLong matches on
        // the read side.
        if (create_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(create_time)
        }

        if (zan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(zan)
        }

        if (userZan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userZan)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FSArticleItem> = object : Parcelable.Creator<FSArticleItem> {
            override fun createFromParcel(parcel: Parcel): FSArticleItem {
                // The arguments are read by position in constructor order, matching the write
                // order above; a mismatch would shift every later value.
                return FSArticleItem(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            // The platform uses this when it needs an array of this type, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<FSArticleItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
