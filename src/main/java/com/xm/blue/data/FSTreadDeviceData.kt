/*
 * Holds one treadmill session's readings on top of FSBaseDeviceData, working out pace, average
 * pace, average steps and step frequency when they are read, from base fields such as time, speed
 * and distance. Setting stepCount stores one sample per time value in tempStrideFrequencyList.
 * strideFrequency reads those samples back for the current minute and copies each window's first
 * sample into strideFrequencyList. Reading pace, and so paceStr, can also change fastestSpeed and
 * fastestPace, so these getters have side effects. resetData puts every field here back to its
 * default.
 */
package com.xm.blue.data

import com.xm.blue.util.DataUtil

class FSTreadDeviceData : FSBaseDeviceData() {


    var stopCmd = 0
    var config: Int = 0 // 跑步机参数：0km,1mile，2rpm
        set(value) {
            field = value
            // Both 1 and 3 switch isMile on; any other value, including the 0 set by resetData,
            // switches it off.
            isMile = value == 1 || value == 3 //当跑步机参数为英里的时候
        }
    var isMile = false
    var stepCount: Int = 0 // 实时计步
        set(value) {
            field = value
            // Only the first step count seen for a given time is kept. For example, setting 10 and
            // then 12 while time is 5 stores only (5, 10).
            val finds = tempStrideFrequencyList.firstOrNull {
                it.time == time
            }
            finds ?: run {
                tempStrideFrequencyList.add(
                    FSStep(
                        time,
                        value
                    )
                )
            }
        }

    var averageStep = "0" //平均每秒步数，单位：取整
        get() {
            if (time > 0) {
                // Integer division, so 125 steps over 60 s gives "2". Whenever time > 0 the value
                // is worked out again, which overwrites anything assigned to it.
                field = (stepCount / time).toString()
            }
            return field
        }

    var minSpeed = 0 //最小速度，单位：1/10Km/h
    var maxSpeed = 0 //最大速度，单位：1/10Km/h

    val pgMaxCount: Float
        get() = if (maxSpeed == 0) 25f else maxSpeed.toFloat()

    var strideFrequencyList = mutableListOf<FSStep>() //步伐频率
    var tempStrideFrequencyList = mutableListOf<FSStep>() //步伐频率
    fun clearData() {
        strideFrequencyList.clear()
    }

    /**
     * 0.1公里每小时 转换 1公里需要的秒数
     * */
    var pace: Int = 0
        get() {
            if (speed != 0) {
                // Integer division drops the tenths: speed 85 gives 8, so pace is 3600 / 8 = 450
                // s. Speeds below 10 leave the last pace unchanged.
                if (speed / 10 > 0) {
                    field = 3600 / (speed / 10)
                    // A lower number of seconds means a faster pace, so fastestSpeed keeps the
                    // smallest pace seen so far.
                    if (fastestSpeed > field) {
                        fastestSpeed = field
                        fastestPace = DataUtil.convertedPM(fastestSpeed)
                    }
                }
            }
            return field
        }

    /**
     * 0.1公里每小时 转换 1公里需要的分秒 字符串
     * */
    var paceStr: String? = null
        get() {
            field = DataUtil.convertedPM(pace)
            return field

        }



    //平均每公里配速
    /**
     * 1公里要多少秒
     * */
    var averagePace = "0′00″"
        get() {
            if (time > 0 && distance > 0) {
                // Integer math: distance 500 and time 100 give 50, so avgTime is 10000 / 50 = 200
                // s. If disValue is 0, avgTime is 0.
                val disValue: Int = (distance * 10 / time)
                val avgTime: Int = if (disValue > 0) {
                    10000 / disValue  //时速转秒
                } else {
                    0
                }
                field = DataUtil.convertedPM(avgTime)
            }
            return field
        }

    override fun resetData() {
        super.resetData()
        resultMaxSlope = 0
        config = 0
        isMile = false
        stepCount = 0
        averageStep = "0"
        minSpeed = 0
        maxSpeed = 0
        strideFrequencyList = mutableListOf()
        tempStrideFrequencyList = mutableListOf()
        pace = 0
        paceStr = ""
        averagePace = "0′00″"
        stopCmd = 0
    }

    //步伐频率


    /**
     * 步频的计算:每60秒的走步数
     */
    fun strideFrequency(): String {
        if(time>0){
            var section = time / 60
            // On an exact minute boundary the window moves back to the minute just finished. For
            // example, time 120 gives start 60 and duration 60, while time 150 gives start 120 and
            // duration 30.
            if (time % 60 == 0) {
                section--
                if (tempStrideFrequencyList.size > 60) {
                    tempStrideFrequencyList.removeAll { itRemove->
                        itRemove.time < section * 60
                    }
                }
            }

            var startTime = section * 60 //计算上一分钟的开始时间点
            var duration = time - startTime

        var strideFrequencys = tempStrideFrequencyList.filter { it ->
            it.time in startTime..time
        } //找出在上一分钟开始时间点到当前时间点的，所有的步数

        if (strideFrequencys.size < 2 || duration == 0) {
            return "0"
        }

        // The first sample in the window acts as the baseline, which assumes samples were added in
        // rising time order.
        var minStep = strideFrequencys[0].step //找出上一分钟的最小步数
        startTime = strideFrequencys[0].time //上一分钟的开始时间点

        var minTime = strideFrequencyList.firstOrNull { it ->
            it.time == startTime
        }
        if (minTime == null) {
            strideFrequencyList.add(strideFrequencys[0]) //添加上一分钟的开始时间点的步伐数
        }

        //计算步频：步频=（总步数-当前时间点的之前最小步数）*60/时间秒数
        val freq = ((stepCount - minStep) * 60.0f / (duration)).toInt().toString()
        if (strideFrequencyList.size > 0) {
            return freq
            } else {
                return "0"
            }
        }else{
            return "0"
        }
    }

    fun controlSlopeValues(): List<Int> {
        // The result is truncated: maxSlope 15 gives 15 × 0.8 / 4 = 3, so the levels are 3, 6, 9
        // and 12.
        val slope: Int = ((maxSlope * 0.8) / 4).toInt()
        return arrayListOf(slope * 1, slope * 2, slope * 3, slope * 4)

    }

    fun controlSpeedValues(): List<Float> {
        // maxSpeed 120 gives 120 × 0.8 / 10 / 4 = 2.4, which truncates to 2, so the levels are 2,
        // 4, 6 and 8.
        val speed: Int = ((maxSpeed * 0.8 / 10) / 4).toInt()
        return arrayListOf(
            speed * 1f,
            speed * 2f,
            speed * 3f,
            speed * 4f
        )

    }

    override fun toString(): String {
        return "FSTreadDeviceData(" +
                "stepCount=$stepCount, " +
                "minSpeed=$minSpeed, " +
                "maxSpeed=$maxSpeed  ${super.toString()}})"
    }
}
