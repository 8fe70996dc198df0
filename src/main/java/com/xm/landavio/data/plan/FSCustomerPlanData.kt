/*
 * Holds a customer's plan inputs (ids, gender, body measurements, page type, disease and week day)
 * plus four resource maps keyed by 0 and 1, and moves them across an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel work as a pair: fields are written and read in one fixed sequence,
 * so adding, removing or reordering a field in one requires the same change in the other. Nullable
 * ints and the page type are preceded by a 0/1 presence flag, and each map is sent as its size
 * followed by key/value int pairs.
 */
package com.xm.landavio.data.plan

import android.os.Parcel
import android.os.Parcelable
import com.xm.landavio.R
import com.xm.landavio.constant.FSPlanPageType

/**
 * Each default map has two entries, with key 0 pointing at the white or red resource and key 1 at
 * the gray one; gender is a plain Int with no null state.
 */
data class FSCustomerPlanData(var pid: Int? = null,
                              var lid: Int? = null,
                              var gender: Int = 0,
                              var weight: String? = null,
                              var height: String? = null,
                              var age: String? = null,
                              var pageType: FSPlanPageType? = null,
                              var disease: String? = null,
                              var weekDay: String? = null,
                              val genderMap: Map<Int, Int> = mapOf(0 to R.drawable.red_circle_bg_shape,
                                                                    1 to R.drawable.gray_circle_bg_shape),
                              val genderTextColorMap: Map<Int, Int> = mapOf(0 to R.color.colorWhite,
                                                                           1 to R.color.color_565869),
                              val boyImageMap: Map<Int, Int> = mapOf(0 to R.mipmap.boy_white,
                                                                    1 to R.mipmap.boy_gray),
                              val girlImageMap: Map<Int, Int> = mapOf(0 to R.mipmap.girl_white,
                                                                     1 to R.mipmap.girl_gray)): Parcelable {
    /**
     * A nullable Int is written as a 0 flag alone when null, or as 1 followed by the value; for
     * example, pid=null and lid=7 write 0, then 1, 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (pid) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(pid!!)
            }
        }
        when (lid) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(lid!!)
            }
        }
        parcel.writeInt(gender)
        // writeString encodes null itself, so strings need no presence flag.
        parcel.writeString(weight)
        parcel.writeString(height)
        parcel.writeString(age)
        when (pageType) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                // After the flag, pageType writes itself with its own Parcelable code, and
                // createFromParcel reads it back through FSPlanPageType.CREATOR at the same
                // position.
                pageType!!.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(disease)
        parcel.writeString(weekDay)

        // Each map is written as its size and then a key and value per entry in iteration order;
        // the default genderMap writes 2, then 0 and its id, then 1 and its id.
        parcel.writeInt(genderMap.size)
        genderMap.forEach {
            parcel.writeInt(it.key)
            parcel.writeInt(it.value)
        }

        parcel.writeInt(genderTextColorMap.size)
        genderTextColorMap.forEach {
            parcel.writeInt(it.key)
            parcel.writeInt(it.value)
        }

        parcel.writeInt(boyImageMap.size)
        boyImageMap.forEach {
            parcel.writeInt(it.key)
            parcel.writeInt(it.value)
        }

        parcel.writeInt(girlImageMap.size)
        girlImageMap.forEach {
            parcel.writeInt(it.key)
            parcel.writeInt(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The resource maps are left out of the string form
    override fun toString(): String {
        return "FSCustomerPlanData(pid=$pid, lid=$lid, gender=$gender, weight=$weight, height=$height, age=$age, pageType=$pageType, disease=$disease, weekDay=$weekDay)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FSCustomerPlanData> {
            override fun createFromParcel(parcel: Parcel): FSCustomerPlanData {
                // The flag is read first: 0 gives null without reading a value, and anything else
                // means the next int is the value.
                val pid = if (0 == parcel.readInt()) null else parcel.readInt()
                val lid = if (0 == parcel.readInt()) null else parcel.readInt()
                val gender = parcel.readInt()
                val weight = parcel.readString()
                val height = parcel.readString()
                val age = parcel.readString()
                val pageType = if (0 == parcel.readInt()) null else FSPlanPageType.CREATOR.createFromParcel(parcel)
                val disease = parcel.readString()
                val weekDay = parcel.readString()
                val genderMap = mutableMapOf<Int, Int>()
                // count and index are shared by all four map loops, so each loop resets them from
                // the parcel and to zero before it runs.
                var count = parcel.readInt()
                var index = 0
                while (index < count) {
                    val key = parcel.readInt()
                    val value = parcel.readInt()
                    // A repeated key overwrites the earlier entry, so the last pair read wins.
                    genderMap.put(key, value)
                    index ++
                }

                val genderTextColorMap = mutableMapOf<Int, Int>()
                count = parcel.readInt()
                index = 0
                while (index < count) {
                    val key = parcel.readInt()
                    val value = parcel.readInt()
                    genderTextColorMap.put(key, value)
                    index ++
                }

                val boyImageMap = mutableMapOf<Int, Int>()
                count = parcel.readInt()
                index = 0
                while (index < count) {
                    val key = parcel.readInt()
                    val value = parcel.readInt()
                    boyImageMap.put(key, value)
                    index ++
                }

                val girlImageMap = mutableMapOf<Int, Int>()
                count = parcel.readInt()
                index = 0
                while (index < count) {
                    val key = parcel.readInt()
                    val value = parcel.readInt()
                    girlImageMap.put(key, value)
                    index ++
                }
                // The rebuilt maps replace the constructor defaults, so a map that was sent empty
                // comes back empty rather than refilled.
                return FSCustomerPlanData(pid, lid, gender, weight, height, age,
                                          pageType, disease, weekDay, genderMap,
                                          genderTextColorMap, boyImageMap, girlImageMap)
            }

            // newArray returns an all-null array of the requested size, which the framework fills
            // in.
            override fun newArray(size: Int): Array<FSCustomerPlanData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
