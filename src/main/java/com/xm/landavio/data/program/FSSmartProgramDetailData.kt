/*
 * Holds one smart training program's definition along with its live progress, and passes it
 * between Android components through a hand-written Parcel format. Progress within a section comes
 * from getCurrentSectionValue, which subtracts currentPreviousValue from the device's running
 * total for the active mode. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. Each nullable Int, the section list and each list item are preceded by
 * an int presence flag. pgMaxFrequency and getPgMaxSlope pick a limit and fall back to another
 * value when the preferred one is zero or less.
 */
package com.xm.landavio.data.program

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.xm.blue.data.FSBaseDeviceData
import com.xm.blue.data.FSTreadDeviceData
import com.xm.landavio.R
import com.xm.landavio.constant.FSProgramMode

data class FSSmartProgramDetailData(
    val id: Int? = null,
    var title: String = "",
    val device_type: Int? = null,
    val time: Int? = null,
    val level: Int = 1,
    val section_num: Int = 1,
    val image: String? = null,
    val bg_music: String? = null,
    val section_json: List<FSSmartProgramItemData?>? = null,
    var mode: FSProgramMode = FSProgramMode.FIXDISTANCE,
    var value: Int = 0,
    var progressTitle: String = "",
    var currentSection: Int = 0,
    var currentPreviousValue: Int = 0,
    var max_speed: Int = 0,
    var max_slope: Int = 0,
    var max_resistance: Int = 8,
    var max_frequency: Int = 0,
    var max_height: Int = 0,
    var max_weight: Int = 0,
    val training_img: String? = null,
    val introduction: String? = null,
    val training_advince: List<String>? = null,
    val is_intended: List<String>? = null,
    val not_intended: List<String>? = null,
    var isCourseMode: Boolean = false,
    var isProgramMode: Boolean = false,
) : Parcelable {

    /**
     * Lists the id of every section, and throws NullPointerException if any section or its id is
     * null.
     */
    val allSectionId: List<Int>?
        get() = section_json?.map { it?.id!! }?.toList()

    /**
     * Uses max_frequency when it is positive and 20 otherwise, so a max_frequency of 0 gives 20f.
     */
    val pgMaxFrequency: Float
        get() {
            return if (max_frequency > 0) {
                max_frequency.toFloat()
            } else {
                20f
            }
        }

    /**
     * Prefers the treadmill's maxSlope when it is above zero; for example, maxSlope 0 with
     * max_slope 12 gives 12f.
     */
    fun getPgMaxSlope(tread: FSTreadDeviceData): Float {
        return if (tread.maxSlope > 0) {
            tread.maxSlope.toFloat()
        } else {
            max_slope.toFloat()
        }
    }

    /**
     * Any null section makes this throw NullPointerException rather than being dropped from the
     * result.
     */
    val smartProgramItems: List<FSSmartProgramItemData>? get() = section_json?.map { it!! }?.toList()

    /**
     * Returns the mode's running device total minus the baseline. For example, FIXTIME with
     * virtualTime 300 and currentPreviousValue 240 gives 60. Modes not listed return 0.
     */
    fun getCurrentSectionValue(data: FSBaseDeviceData): Int {
        return when (mode) {
            FSProgramMode.FIXDISTANCE -> {
                // A distance of zero resets the baseline so the result cannot go negative after
                // the count restarts, which means this getter-like call changes state.
                if (data.distance == 0){
                    currentPreviousValue = 0
                }
                data.distance - currentPreviousValue
            }

            FSProgramMode.FIXTIME -> data.virtualTime - currentPreviousValue
            FSProgramMode.FIXCALORIES -> data.calories - currentPreviousValue
            FSProgramMode.FIXCOUNT, FSProgramMode.FIXPADDLENUMBER -> data.count - currentPreviousValue
            else -> {
                0
            }
        }
    }

    /**
     * Builds a label only for FIXDISTANCE and returns an empty string for every other mode. A text
     * that is not a number makes toFloat throw NumberFormatException.
     */
    fun getTitle(text: String, modeType: FSProgramMode, context: Context, isMile: Boolean): String {
        var title = ""
        when (modeType) {
            FSProgramMode.FIXDISTANCE -> {
                // With isMile, "100" becomes 100 / 0.62137 = 160.93, which truncates to 160.
                // Without it, the float is simply truncated. Both cases get the " m" suffix.
                val dis = if (isMile) {
                    (text.toFloat() / 0.62137).toInt()
                } else {
                    (text.toFloat() / 1.0f).toInt()
                }
                title = context.getString(R.string.sport_target) + " " + dis + " m"
            }
            else -> {}
        }
        return title
    }

    // Always derived from section_num when read
    var sectionNumStr: String = ""
        get() {
            // The backing field is overwritten on every read, so any value assigned through the
            // setter is lost.
            field = section_num.toString()
            return field
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as 0 when absent, or as 1 followed by the value when present.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        if (device_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(device_type)
        }
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(time)
        }
        parcel.writeInt(level)
        parcel.writeInt(section_num)
        parcel.writeString(image)
        parcel.writeString(bg_music)
        // Writes a presence flag, then the size, then a flag and the item's own parcel data for
        // each element, so null entries keep their positions.
        if (section_json == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(section_json.size)
            section_json.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // The mode is stored by name; on reading, valueOf throws if that name matches no
        // FSProgramMode constant.
        parcel.writeString(mode.name)
        parcel.writeInt(value)
        parcel.writeString(progressTitle)
        parcel.writeInt(currentSection)
        parcel.writeInt(currentPreviousValue)
        parcel.writeInt(max_speed)
        parcel.writeInt(max_slope)
        parcel.writeInt(max_resistance)
        parcel.writeInt(max_frequency)
        parcel.writeInt(max_height)
        parcel.writeInt(max_weight)
        parcel.writeString(training_img)
        parcel.writeString(introduction)
        // writeStringList stores a null list in a form that createStringArrayList reads back as
        // null.
        parcel.writeStringList(training_advince)
        parcel.writeStringList(is_intended)
        parcel.writeStringList(not_intended)
        // Booleans are written as 1 or 0 and read back by testing for "not zero".
        parcel.writeInt(if (isCourseMode) 1 else 0)
        parcel.writeInt(if (isProgramMode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FSSmartProgramDetailData> {
            override fun createFromParcel(parcel: Parcel): FSSmartProgramDetailData {
                // Reads in the same order writeToParcel wrote; the first, unnamed argument is id.
                // title, progressTitle and the mode name use !!, so a null there throws.
                return FSSmartProgramDetailData(
                    parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                    title = parcel.readString()!!,
                    device_type = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                    time = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                    level = parcel.readInt(),
                    section_num = parcel.readInt(),
                    image = parcel.readString(),
                    bg_music = parcel.readString(),
                    section_json = if (parcel.readInt() != 0) {
                        mutableListOf<FSSmartProgramItemData?>().apply {
                            // The size is read once to set the loop's end, and each slot then
                            // reads its presence flag before any item data.
                            for (i in 0 until parcel.readInt()) {
                                add(if (parcel.readInt() == 0) null else FSSmartProgramItemData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    },
                    mode = FSProgramMode.valueOf(parcel.readString()!!),
                    value = parcel.readInt(),
                    progressTitle = parcel.readString()!!,
                    currentSection = parcel.readInt(),
                    currentPreviousValue = parcel.readInt(),
                    max_speed = parcel.readInt(),
                    max_slope = parcel.readInt(),
                    max_resistance = parcel.readInt(),
                    max_frequency = parcel.readInt(),
                    max_height = parcel.readInt(),
                    max_weight = parcel.readInt(),
                    training_img = parcel.readString(),
                    introduction = parcel.readString(),
                    training_advince = parcel.createStringArrayList(),
                    is_intended = parcel.createStringArrayList(),
                    not_intended = parcel.createStringArrayList(),
                    isCourseMode = parcel.readInt() != 0,
                    isProgramMode = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<FSSmartProgramDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
