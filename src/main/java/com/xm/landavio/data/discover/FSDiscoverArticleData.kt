/*
 * Bundles a list of articles with column, recommend and type values, and parcels the list by
 * handing each article to FSArticleItem. The list is written as a presence flag and a count, then
 * a flag and the article's own fields for each element. createFromParcel reads the same sequence
 * back before the remaining fields, so the order of steps in the two methods must stay in step.
 */
package com.xm.landavio.data.discover

import android.os.Parcel
import android.os.Parcelable

data class FSDiscoverArticleData(
    val data: List<FSArticleItem>? = null,
    val column: String? = null,
    val recommend: Int? = null,
    var type: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many entries to read and sets the initial capacity;
            // an empty list writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(data.size)
            for(article in data) {
                if (article == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    article.writeToParcel(parcel, flags)
                }
            }
        }

        parcel.writeString(column)

        if (recommend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recommend)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FSDiscoverArticleData> = object : Parcelable.Creator<FSDiscoverArticleData> {
            override fun createFromParcel(parcel: Parcel): FSDiscoverArticleData {
                val list: ArrayList<FSArticleItem?>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        // A 0 flag gives a null entry; otherwise FSArticleItem's creator reads
                        // exactly the fields that its writeToParcel wrote for that article.
                        list.add(if (parcel.readInt() == 0) null else FSArticleItem.CREATOR.createFromParcel(parcel))
                    }
                }
                @Suppress("UNCHECKED_CAST")
                return FSDiscoverArticleData(
                    list as List<FSArticleItem>?,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FSDiscoverArticleData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
