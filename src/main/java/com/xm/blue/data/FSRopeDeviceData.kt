/*
 * Holds jump-rope session data. It keeps a per-minute jump frequency and a list of continuous-jump
 * segments. Each change of interruptTime closes the current segment. The segment gets its length
 * in seconds since the last break and the current continueCount. countFrequency reads the
 * time-stamped step samples in tempCountFrequencyList. It turns the samples in the current minute
 * into jumps per minute.
 */
package com.xm.blue.data

class FSRopeDeviceData : FSBaseDeviceData() {

    var countFrequencyList = mutableListOf<FSStep>()
    var ropeDataArr = mutableListOf<RopeArrItem>() // 跳绳连续跳报告的数据
    var continueCount = 0
    var battery: Int = 0

    var lastInterruptTime = 0
    var alreadyStop = true
    var status = 0

    var interruptTime = 0
    set(value) {
        field = value
        // A segment is added only when the value changes, so setting the same interrupt number
        // again records nothing.
        if (lastInterruptTime != value) {
            lastInterruptTime = value
            ropeDataArr.add(RopeArrItem(value - 1, time - lastInterruptSeconds, continueCount))
            lastInterruptSeconds = time
        }
    }

    var lastInterruptSeconds: Int = 0 // 上一次的跳绳中断的时间秒值(第几秒的跳绳数据)

    var currentStatus: Int = 1 // 当前跳绳状态，默认为 1
    var oldStatus: Int = 0 // 之前的跳绳状态
    var isRunning: Boolean = false

    fun countFrequency(): Int {
        frequency = 0
        if (time <= 0) {
            return frequency
        }

        // At an exact minute mark, the minute that just ended is used. For example, time 120 gives
        // frameStart 1, so countTime is 60 and not 0.
        var frameStart = time/60
        if (time%60 == 0) {
            frameStart--
            if (tempCountFrequencyList.size > 60) {
                // When more than 60 samples have built up, samples from before the chosen minute
                // are dropped.
                tempCountFrequencyList.removeAll { data ->
                    data.time < frameStart * 60
                }
            }
        }
        val frameEnd = time

        val currentStart: Int = frameStart * 60 // 1分钟的开始时刻
        val countTime = frameEnd - currentStart // 当前这一分钟已经过的秒数

        // 获取第N分钟所有时间段的数组
        val currentStepList = tempCountFrequencyList.filter {
            it.time in currentStart..time
        }
        // At least two samples are needed. The first sample's step is the baseline for the minute.
        if (currentStepList.size >= 2 && countTime != 0) {
            val currentStep = currentStepList[0].step // 在这1分钟开始的时候，当前跳绳个数
            val currentTime = currentStepList[0].time // 在这1分钟开始时间段的时间值

            val itemFind = countFrequencyList.find { it.time == currentTime }
            if (itemFind == null) {
                countFrequencyList.add(currentStepList[0])
            }

            val addStep = (count - currentStep).toFloat()
            // For example, time 90 with a baseline of 100 and count 145 gives (45 * 60) / 30 = 90.
            val frequencyFloat = addStep * 60.0f / countTime
            val frequencyInt = frequencyFloat.toInt()

            if (countFrequencyList.size > 0) {
                frequency = frequencyInt
            }
        }

        return frequency
    }

    override fun resetData() {
        super.resetData()
        ropeDataArr = mutableListOf()
        countFrequencyList = mutableListOf()
        tempCountFrequencyList = mutableListOf()
        // lastInterruptTime is cleared first so the interruptTime setter below sees no change and
        // adds no segment.
        lastInterruptTime = 0
        interruptTime = 0
        lastInterruptSeconds = 0

        resultMaxSlope = 0
        resultMaxFrequncy = 0
        countFrequencyList = mutableListOf()
        frequency = 0
        continueCount = 0
        status = 0
    }
}
