/*
 * Holds one stage of a smart training program: its target (a control type plus a value string),
 * device settings such as speed, slope, resistance and frequency, media fields, and a list of
 * timed voice prompts. The `mode` getter turns the control type into a program mode. That mode
 * then picks the device reading compared against the target, the label text, and which countdown
 * prompts `parseVoice` inserts into `multiVoice`. `parseVoice` edits `multiVoice` in place, so
 * calling it again on a time target appends further prompts. `writeToParcel` and
 * `createFromParcel` must read and write fields in the same order.
 */
package com.xm.landavio.data.program

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.landavio.lib.utils.NetConnect
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSSportType
import com.xm.blue.data.FSBaseDeviceData
import com.xm.landavio.R
import com.xm.landavio.constant.FSMusicConstants
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.constant.FSSmartControlType
import com.xm.landavio.data.workout.FSWkGuideVoiceData
import com.xm.landavio.manage.FSSportManage
import com.xm.landavio.util.FSDataUtil

data class FSSmartProgramItemData(
    var isMile: Boolean = false,
    val id: Int? = null,
    var control_type: Int? = null,//控制类型
    var value: String = "0",//控制类型对应值
    val speed: Int = 0,//速度
    val slope: Int = 0,//坡度
    val resistance: Int = 0,//阻力
    val frequency: Int = 0,//频率
    val cmd: String = "",//指令组
    var ready_time: Int = 0,//预留时间
    val action_name: String? = null,//阶段名称
    var multiVoice: MutableList<FSWkGuideVoiceData> = mutableListOf(),//语音播报
    var index: Int = 0,//进阶序列
    var device_type: Int?,
    var currentProgress: Int = 0,//当前进度
    var isCMDSend: Boolean = false,//当前进度是否发过指令
    val height: Int = 0,
    val weight: Int = 0,
    val action_id: Int = 0,
    val action_img: String = "",
    val action_video: String = "",
    val action_audio: String = "",
    val training_img: String = "",
    val main_points: List<String> = emptyList(),
    val breath: List<String> = emptyList(),
    val audio_path: String = ""
) : Parcelable {

    /**
     * Speed times ten, scaled by 0.62137 when `isMile`. For example, speed 8 gives 80, or
     * 8*10*0.62137 = 49.7 truncated to 49 in miles.
     */
    val speedInt
        get() = if (isMile) (speed * 10 * 0.62137).toInt() else speed * 10
    /**
     * In miles, `speedInt` is divided back by ten, so speed 8 shows "4.9". Otherwise the raw speed
     * shows, e.g. "8".
     */
    val speedStr
        get() = if (isMile) (speedInt / 10f).toString() else speed.toString()

    /**
     * Picks the device reading that the stage target is measured against. Count and paddle-number
     * modes both read `count`, and a null or unlisted mode gives 0.
     */
    fun getDeviceModeValue(data: FSBaseDeviceData): Int {
        return when (mode) {
            FSProgramMode.FIXTIME -> data.virtualTime
            FSProgramMode.FIXDISTANCE -> data.distance
            FSProgramMode.FIXCALORIES -> data.calories
            FSProgramMode.FIXCOUNT -> data.count
            FSProgramMode.FIXPADDLENUMBER -> data.count
            else -> 0
        }
    }

    /**
     * Builds a "target value unit" label. Time values are stored in seconds and shown in minutes
     * via `FSDataUtil.getFloat` with precision argument 1, so "90" becomes 1.5.
     * `this.value.toInt()` throws if the value string is not an integer.
     */
    fun itemDetailTitle(context: Context): String {
        val title: String
        var value = value
        when (mode) {
            FSProgramMode.FIXTIME -> {
                value = FSDataUtil.getFloat(this.value.toInt() / 60f, 1).toString()
                title = context.getString(R.string.minutes)
            }
            FSProgramMode.FIXDISTANCE -> {
                title = context.getString(R.string.k_meter)
            }
            FSProgramMode.FIXCALORIES -> {
                title = context.getString(R.string.k_calories)
            }
            FSProgramMode.FIXCOUNT -> {
                title = context.getString(R.string.k_count)
            }
            else -> {
                // An unmapped or null mode keeps the raw value and adds an empty unit.
                title = ""
            }
        }
        val targetStr = "${context.getString(R.string.sport_target)} $value $title"

        return FSBlueManager.getInstance().connBlueDevice?.deviceType?.let {
            when(it) {
                FSSportType.ROPE ->{
                    targetStr
                } else -> targetStr
            }
        }?: targetStr
    }

    /**
     * Maps `control_type` to a program mode. A null control type or an unknown code yields null,
     * which the `when` blocks in this class send to their else branch.
     */
    val mode
        get() = control_type?.let {
            when (it) {
                FSSmartControlType.Minute.value -> FSProgramMode.FIXTIME
                FSSmartControlType.Calories.value -> FSProgramMode.FIXCALORIES
                FSSmartControlType.Count.value -> FSProgramMode.FIXCOUNT
                FSSmartControlType.Distance.value -> FSProgramMode.FIXDISTANCE
                else -> null
            }
        }

    /**
     * Only distance mode produces text, and the `isMile` parameter here shadows the property. In
     * kilometres the text is multiplied by 1000, so "2.5" gives the target string followed by
     * "2500 m". Non-numeric text makes `toFloat` throw.
     */
    fun getTitle(text: String, modeType: FSProgramMode, context: Context,isMile: Boolean): String {
        val title: String
        when (modeType) {
            FSProgramMode.FIXDISTANCE -> {
                val value = if (isMile) {
                    (text.toFloat() / 0.62137).toInt()
                } else (text.toFloat() * 1000).toInt()
                title = context.getString(R.string.sport_target)+" "+value + " m"
            }
            else -> {
                title = ""
            }
        }
        return title
    }

    /**
     * String resource for the unit heading. A null or unknown control type falls back to minutes,
     * and calories use `kCal` rather than the `k_calorie` used by `controlTypeUnit`.
     */
    val title: Int
        @StringRes
        get() {
            return control_type.let {
                when (it) {
                    FSSmartControlType.Minute.value -> R.string.minutes
                    FSSmartControlType.Calories.value -> R.string.kCal
                    FSSmartControlType.Count.value -> R.string.k_count
                    FSSmartControlType.Distance.value -> R.string.k_meter
                    else -> {
                        R.string.minutes
                    }
                }
            }
        }

    /**
     * Unit resource that pairs with `controlTypeValue`. A time value above 60 seconds is labelled
     * in minutes, while 60 or less, or a non-numeric value, stays in seconds. An unknown control
     * type returns 0, which is not a resource id.
     */
    val controlTypeUnit: Int
        get() {
            return control_type.let {
                when (it) {
                    FSSmartControlType.Minute.value -> {
                        if (this.value.toIntOrNull() == null) {
                            R.string.seconds
                        } else if (this.value.toIntOrNull()!! > 60) {
                            R.string.minutes
                        } else {
                            R.string.seconds
                        }
                    }
                    FSSmartControlType.Calories.value -> R.string.k_calorie
                    FSSmartControlType.Count.value -> R.string.k_count
                    // Distance follows the `isMile` property, not a parameter.
                    FSSmartControlType.Distance.value -> {
                        if (isMile){
                            R.string.mile
                        }else R.string.k_meter
                    }
                    else -> 0
                }
            }
        }

    /**
     * A value that does not parse as an integer counts as 0. For time, values above 60 are divided
     * into whole minutes, so "150" gives 2 (the leftover 30 seconds are dropped) and "60" stays 60
     * seconds.
     */
    val controlTypeValue: Int
        get() {
            val value = this.value.toIntOrNull() ?: 0
            return control_type.let {
                when (it) {
                    FSSmartControlType.Minute.value -> {
                        if (value > 60) {
                            value / 60
                        } else {
                            value
                        }
                    }
                    else -> value
                }
            }
        }

    /**
     * Converts the value string into the number used as the real target. In miles, distance is
     * divided by 0.62137, so "3" gives 4.83 truncated to 4. Calories are multiplied by 1000, so
     * "2.5" gives 2500. Every other type, including null, is truncated as is. `toFloat` throws on
     * a non-numeric value.
     */
    fun getRealValue(isMile: Boolean): Int =
        control_type.let {
            when (it) {
                FSSmartControlType.Distance.value -> {
                    if (isMile) {
                        (this.value.toFloat() / 0.62137).toInt()
                    } else {
                        this.value.toFloat().toInt()
                    }
                }
                FSSmartControlType.Calories.value -> {
                    (this.value.toFloat() * 1000).toInt()
                }
                else -> {
                    this.value.toFloat().toInt()
                }
            }
        }

    /**
     * Leaves out `multiVoice`, `cmd`, the body values and the media fields.
     */
    override fun toString(): String {
        return "FSSmartProgramItemData(id=$id, control_type=$control_type, action_name=$action_name, value='$value', speed=$speed, slope=$slope, frequency=$frequency, resistance=$resistance, index=$index, device_type=$device_type, currentProgress=$currentProgress, isCMDSend=$isCMDSend)"
    }

    /**
     * Count mode and a null mode add no prompts.
     */
    fun parseVoice() {
        when (mode) {
            FSProgramMode.FIXTIME -> {
                timeMutilVoice()
            }
            FSProgramMode.FIXDISTANCE -> {
                distanceMutilVoice()
            }
            FSProgramMode.FIXCALORIES -> {
                caloriesMutilVoice()
            }
            else -> {}
        }
    }

    /**
     * Runs only for targets above 5. For a target of 20 the threshold is 15, and `addLastMeter`
     * stores a prompt whose value is 15 - 10 = 5.
     */
    private fun caloriesMutilVoice() {
        if (value.toInt() > 5) {
            val last5Result = multiVoice.firstOrNull { it.value == value.toInt() - 5 }
            addLastMeter(
                last5Result,
                distance = value,
                last50meter = value.toInt() - 5,
                mp3 = FSMusicConstants.last5CalorieMp3
            )
        }
    }

    /**
     * Runs only for targets above 100 and adds two prompts. For 500, the thresholds are 450 and
     * 480, and the prompts get values 440 and 470.
     */
    private fun distanceMutilVoice() {
        if (value.toInt() > 100) {
            val last50Result = multiVoice.firstOrNull { it.value == value.toInt() - 50 }
            val last20Result = multiVoice.firstOrNull { it.value == value.toInt() - 20 }

            addLastMeter(
                last50Result,
                distance = value,
                last50meter = value.toInt() - 50,
                mp3 = FSMusicConstants.last50MetersMp3
            )
            addLastMeter(
                last20Result,
                distance = value,
                last50meter = value.toInt() - 20,
                mp3 = FSMusicConstants.keepGoOn
            )
        }
    }

    /**
     * Inserts a prompt with value `last50meter - 10`. If no prompt sits exactly at the threshold,
     * the new one goes right after the last prompt whose value is below `distance - 50`, or at
     * index 0 if there is none. Otherwise the matched prompt's value rises by 3 and the new one is
     * inserted at the matched index minus one, clamped to 0.
     */
    private fun addLastMeter(result: FSWkGuideVoiceData?, distance: String, last50meter: Int, mp3: String) {
        if (result == null) {
            multiVoice.let { list ->
                list.filter { it.value < distance.toInt() - 50 }
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // `indexOf` returns the first element equal to the last filtered one.
                        val ordinal = multiVoice.indexOf(it.last())
                        multiVoice.add(
                            ordinal + 1, FSWkGuideVoiceData(
                                id.toString(),
                                last50meter - 10,
                                getMp3Https(mp3),
                                ""
                            )
                        )
                    } ?: multiVoice.add(
                    0,
                    FSWkGuideVoiceData(
                        id.toString(),
                        last50meter - 10,
                        getMp3Https(mp3),
                        ""
                    )
                )
            }
        } else {
            val ordinal = multiVoice.indexOf(result)
            // Changes the existing prompt's value, so prompts with the same threshold no longer
            // match it afterwards.
            result.value += 3
            multiVoice.add(
                maxOf(ordinal - 1, 0),
                FSWkGuideVoiceData(
                    id.toString(),
                    last50meter - 10,
                    getMp3Https(mp3),
                    ""
                )
            )
        }
    }

    /**
     * For targets over 60 seconds, adds a last-minute prompt at `value - 62` before the
     * final-seconds prompts. For example, 300 gives 238, then 290 and 293.
     */
    private fun timeMutilVoice() {
        if (value.toInt() > 60) {
            val lastOneMeterResult = multiVoice.firstOrNull { it.value == (value.toInt() - 60) }
            // No prompt at exactly the one-minute mark: the new one follows the last earlier
            // prompt, or goes first.
            if (lastOneMeterResult == null) {
                val earlier = multiVoice.filter { it.value < (value.toInt() - 60) }
                if (earlier.isNotEmpty()) {
                    val ordinal = multiVoice.indexOf(earlier.last())
                    multiVoice.add(ordinal + 1, FSWkGuideVoiceData(id.toString(), (value.toInt() - 60) - 2, getMp3Https(FSMusicConstants.lastOneMinuteMp3), ""))
                } else {
                    multiVoice.add(0, FSWkGuideVoiceData(id.toString(), (value.toInt() - 60) - 2, getMp3Https(FSMusicConstants.lastOneMinuteMp3), ""))
                }
            } else {
                // A prompt already sits at the one-minute mark: it moves 3 later and the new one
                // goes at its index minus one, clamped to 0.
                val ordinal = multiVoice.indexOf(lastOneMeterResult)
                lastOneMeterResult.value = lastOneMeterResult.value + 3
                multiVoice.add(maxOf(ordinal - 1, 0), FSWkGuideVoiceData(id.toString(), (value.toInt() - 60) - 2, getMp3Https(FSMusicConstants.lastOneMinuteMp3), ""))
            }
            addLast7Seconds(value)
        } else {
            // Targets of 60 seconds or less get only the two closing prompts. For example, 30
            // gives 20 and 23, and a target below 10 gives negative values.
            addLast7Seconds(value)
        }
    }

    /**
     * Appends to the end of the list without sorting, ten and seven seconds before the target
     * value.
     */
    private fun addLast7Seconds(time: String) {
        multiVoice.add(FSWkGuideVoiceData(id.toString(), time.toInt() - 10, getMp3Https(FSMusicConstants.stickToAnother5Second), ""))
        multiVoice.add(FSWkGuideVoiceData(id.toString(), time.toInt() - 7, getMp3Https(FSMusicConstants.last5Second), ""))
    }

    /**
     * The current language tag from `FSSportManage` serves as both the folder and the file name
     * prefix. The result is passed through `NetConnect.serverUrl`.
     */
    private fun getMp3Https(last: String): String {
        val languageTag = FSSportManage.getInstance().languageTag
        return NetConnect.serverUrl("https://api.trainer.example/uploads/broadcast/$languageTag/$languageTag$last")
    }

    /**
     * 0 means no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable ints are written as a 0/1 presence flag followed by the value when present, and
     * booleans as 0/1. Voice items are written inline after their count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isMile) 1 else 0)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (control_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(control_type!!)
        }
        parcel.writeString(value)
        parcel.writeInt(speed)
        parcel.writeInt(slope)
        parcel.writeInt(resistance)
        parcel.writeInt(frequency)
        parcel.writeString(cmd)
        parcel.writeInt(ready_time)
        parcel.writeString(action_name)
        parcel.writeInt(multiVoice.size)
        multiVoice.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(index)
        if (device_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(device_type!!)
        }
        parcel.writeInt(currentProgress)
        parcel.writeInt(if (isCMDSend) 1 else 0)
        parcel.writeInt(height)
        parcel.writeInt(weight)
        parcel.writeInt(action_id)
        parcel.writeString(action_img)
        parcel.writeString(action_video)
        parcel.writeString(action_audio)
        parcel.writeString(training_img)
        parcel.writeStringList(main_points)
        parcel.writeStringList(breath)
        parcel.writeString(audio_path)
    }

    /**
     * Reads fields in exactly the order `writeToParcel` wrote them. A presence flag of 0 restores
     * a null id, control type or device type.
     */
    companion object CREATOR : Parcelable.Creator<FSSmartProgramItemData> {

        /**
         * Every string except `action_name` is asserted non-null with `!!`, so a parcel with a
         * missing string throws here.
         */
        override fun createFromParcel(parcel: Parcel): FSSmartProgramItemData {
            return FSSmartProgramItemData(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                mutableListOf<FSWkGuideVoiceData>().apply {
                    // The count written before the items controls how many voice entries are
                    // rebuilt from the same parcel.
                    repeat(parcel.readInt()) {
                        add(FSWkGuideVoiceData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size, as `Parcelable.Creator` requires.
         */
        override fun newArray(size: Int): Array<FSSmartProgramItemData?> {
            return arrayOfNulls(size)
        }
    }

}
