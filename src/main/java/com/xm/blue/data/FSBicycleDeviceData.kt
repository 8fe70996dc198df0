/*
 * Holds the live readings of a bicycle-style machine and works out pace, average pace, animation
 * speed and the control step values from them. Several getters recompute their field from speed,
 * time or distance each time they are read, so reads after a reading update give fresh values.
 * Reading pace also moves fastestSpeed and fastestPace. The configuration setter keeps isMile in
 * step, and resetData returns every field here to its starting value after the base reset.
 */
package com.xm.blue.data

import com.xm.blue.constant.FSSportType
import com.xm.blue.util.DataUtil

class FSBicycleDeviceData : FSBaseDeviceData() {
    var isMile = false
    set(value) {
        field = value
    }
    var pauseBowing = true
    var paceStr: String? = null
    get() {
        // Rebuilt from pace on every read, so a value set directly is replaced at the next read.
        field = DataUtil.convertedPM(pace)
        return field
    }
    set(value) {
        field = value
    }
    var averagePace = "0′00″"
    get() {
        // Until both time and distance are positive, this keeps the last value it computed, or the
        // default.
        if (time > 0 && distance > 0) {
            // Integer division: distance 1000 and time 300 give 33, then 10000 / 33 gives 303 for
            // the conversion.
            val average = (distance * 10) / time // 小数点后一位
            val oneKmTime: Int // 平均速度的单位转换
            oneKmTime = if (average > 0) {
                10000 / average
            } else {
                0
            }
            field = DataUtil.convertedPM(oneKmTime)
        }
        return field
    }
    var animationName = "" // 动画json
    var animationTempName = "" //动画临时json
    var bowing: Boolean = false
    var offbank: Boolean = false
    var pace: Int = 0
    get() {
        if (speed != 0) {
            // Integer division drops the remainder: speed 2500 gives 25, so pace becomes 3600 / 25
            // = 144. Any speed below 100 leaves pace unchanged.
            var building = speed / 100
            if (building > 0) {
                field = 3600 / building // 秒
                // fastestSpeed only moves down, so it keeps the smallest pace seen since the base
                // values were last set.
                if (fastestSpeed > field) {
                    fastestSpeed = field
                    fastestPace = DataUtil.convertedPM(fastestSpeed)
                }
            }
        }
        return field
    }
    set(value) {
        field = value
    }

    var maxResistance: Int = 0
    var resistance: Int = 0
    set(value) {
        if (resultMaxResistance < field) {
            resultMaxResistance = field
        }
        resistanceStr = "$value"
        field = value
    }
    var resistanceStr = "0" //阻力
    var resultMaxResistance: Int = 0 // 运动中最大的阻力

    var paragraph: Int = 0
    var watt: Int = 0
    var configuration = 0
    set(value) {
        // Configurations 1 and 3 switch on isMile, and any other value switches it off.
        isMile = value == 1 || value == 3
        field = value
    }
    var deviceParagraph: Int = 0
    var cumulativeValue = 0 //cumulative data value
    var animationSpeed: Float = 0.0f
    get() {
        // For example, speed 2000 gives 20 * 0.03 + 1 = 1.6, and a stopped machine gives 0.
        field = if (speed == 0) 0.0f else (speed / 100.0f) * 0.03f + 1.0f
        return field
    }

    fun getAnimationJson(type: FSSportType, start: Boolean): String {
        when (type) {
            FSSportType.BOAT -> {
                // The off-bank file is used only when the boat is not moving and start is true.
                animationName = if (animationSpeed == 0.0f && start) {
                    "boatOffBankData.json"
                } else {
                    "boatRowingData.json"
                }
            }
            FSSportType.BICYCLE -> {
                animationName = "bicycleData.json"
            }
            FSSportType.ELLIPTICAL -> {
                animationName = "tuoyuanjiData.json"
            }
            else -> {}
        }
        return animationName
    }

    override fun resetData() {
        super.resetData()
        isMile = false
        pauseBowing = true
        paceStr = ""
        averagePace = "0′00″"
        animationName = ""
        animationTempName = ""
        bowing = false
        offbank = false
        pace = 0
        maxResistance = 0
        resistance = 0
        resistanceStr = "0"
        paragraph = 0
        watt = 0
        configuration = 0
        deviceParagraph = 0
        cumulativeValue = 0
        animationSpeed = 0.0f
        resultMaxResistance = 0
    }

    /**
     * Splits 80% of maxSlope into four equal integer steps: maxSlope 100 gives 80, then 20, and so
     * [20, 40, 60, 80]. A maxSlope of 0 gives four zeros.
     */
    fun controlSlopeValues(): List<Int> {
        val alertX = maxSlope * 0.8
        val maxValueSlope = (alertX / 4.0).toInt()
        val maxList = arrayListOf(
            1 * maxValueSlope,
            2 * maxValueSlope,
            3 * maxValueSlope,
            4 * maxValueSlope
        )
        return maxList
    }

    fun controlResistanceValues(): List<Int> {
        val alertX = maxResistance * 0.8
        val maxValueResistance = (alertX / 4.0).toInt()
        val maxList = arrayListOf(
            1 * maxValueResistance,
            2 * maxValueResistance,
            3 * maxValueResistance,
            4 * maxValueResistance
        )
        return maxList
    }

}
