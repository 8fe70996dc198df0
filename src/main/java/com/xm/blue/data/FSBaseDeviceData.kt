/*
 * Holds the live workout metrics of one device. Setters for raw integers such as speed, distance,
 * time, calories, slope and frequency also refresh matching display strings. Getters for pace,
 * kilometre index, average speed and minutes recompute from time and distance on each read.
 * deviceType must be set before speed, since speed formatting reads it. resetData returns the
 * metrics to starting values and is open for subclasses.
 */
package com.xm.blue.data

import com.xm.blue.util.DataUtil

open class FSBaseDeviceData {

    var cmdSendCount = 0

    /**
     * deviceType, resultMaxSlope and tempCountFrequencyList keep their values across a reset.
     */
    open fun resetData() {
        fastestPace = ""
        cmdSendCount = 0
        virtualTime = -3
        fastestSpeed = 1000
        create_time = 0
        time = 0
        timeStr = "00:00:00"
        distance = 0
        distanceStr = "0.00"
        kileIndex = 0
        speed = 0
        speedStr = "0.0"
        heartCount = 0
        count = 0
        averagePaceFloat = 0.0f
        averageCount = 0
        wearHeartRate = 0
        calories = 0
        calorieStr = "0"
        maxSlope = 0
        minSlope = 0
        slope = 0
        slopeStr = "0"
        frequency = 0
        frequencyStr = "0"
        averageSpeed = 0.0f
        minute = 0.0f
        //跳绳
        resultMaxFrequncy = 0
    }

    //===============================分析参数==========================================//
    var averagePaceFloat = 0f
        get() {
            if (time > 0 && distance > 0) {
                // Integer math: 1000 m in 300 s gives pace 33, and 10000 / 33 = 303 goes to
                // toMinuteFloat; while time or distance is 0 the last stored value is returned.
                val pace = (distance * 10 / time)
                field =
                    DataUtil.toMinuteFloat(if (pace > 0) 10000 / pace else 0)
            }
            return field
        }//平均配速
    var averageCount = 0//(平均次数）主要针对桨
    var wearHeartRate = 0//穿戴心率

    //============================运动数据数据==========================================//

    var DeviceTread = 0//跑步机运动模式
        private set
    val DeviceElliptical = 1//椭圆机运动模式
    val DeviceBicycle = 2//单车运动模式
    val DeviceBoat = 3//划船机运动模式
    val DeviceSlim = 4//塑形机运动模式
    var deviceType = -1
    //=====================================================================//
    var count = 0//次数
        set(value) {
            // averageCount divides the previous count, since field is assigned last. One sample
            // per second of time is recorded, later sets in the same second are skipped, and the
            // list stops growing at 300 entries.
            if (time > 0) {
                averageCount = field / time
                val temp = tempCountFrequencyList.firstOrNull { it.time == time }
                if (temp == null && tempCountFrequencyList.size < 300) {
                    val frequenc = FSStep(
                        time = time,
                        step = value
                    )
                    tempCountFrequencyList.add(frequenc)
                }
            }
            field = value
        }
    var tempCountFrequencyList: MutableList<FSStep> = mutableListOf()//步频记录

    var speed = 0//单位km/h（跑步机有）(单车的速度)
        get() {
            return field
        }
        set(value) {
            //根据运动类型，让其不同的小数点
            speedStr =
                if (this.deviceType == DeviceTread) {
                    (value * 1.0f / 10).toString()
                } else if (this.deviceType == DeviceBicycle
                    || this.deviceType == DeviceBoat
                    || this.deviceType == DeviceElliptical
                ) {
                    (value * 1.0f / 100).toString()
                } else {
                    (value * 1.0f / 10).toString()
                }
            field = value
        }
    var speedStr = "0.0"//速度
    var fastestPace = ""//最快配速
    var fastestSpeed = 1000//最快速度
    //单车的距离
    var distance = 0//距离
        set(value) {//米
            distanceStr =
                DataUtil.getFloat(value * 1.0f / 1000, 2).toString()
            field = value
        }//米

    var distanceStr = "0.00"

    //虚拟时间
    var virtualTime = -3
    var create_time: Long = 0
    //（单车的数据）

    var time = 0 //时间，单位秒
        set(value) {//时间，单位秒
            timeStr =  DataUtil.convertedTime(value)
            field = value
        }

    var timeStr = "00:00:00"

    //当前所在公里数，从1开始
    var kileIndex = 0
        get() {
            // Derived on each read: 0 to 999 m gives 1, and 1000 m gives 2.
            field = distance / 1000 + 1
            return field
        }

    var heartCount = 0//心跳

    //（单车的数据）

    var calories = 0
        //保留一位小数
        set(value) {
            // The raw value is in tenths, so 125 shows as 12.5.
            calorieStr =  DataUtil.getFloat(value * 1.0f / 10, 1).toString()
            field = value
        }

    var calorieStr = "0"

    var maxSlope = 0//最大坡度
    var minSlope = 0//最小坡度
    var slope = 0//当前坡度
        set(value) {
            slopeStr = value.toString()
            // Compares the old slope, so a new value counts toward resultMaxSlope only on the next
            // set, and only once time is positive.
            if (resultMaxSlope < field && time > 0) {
                resultMaxSlope = field
            }
            field = value
        }
    var slopeStr = "0"

    var frequency = 0//步频
        set(value) {
            field = value
            frequencyStr = value.toString()
        }
    var resultMaxFrequncy = 0
    var frequencyStr = "0"//跳绳步频

    var averageSpeed = 0f//平均速度
        get() {
            if (time != 0) {
                // 1000 m in 300 s gives 3.33 m/s * 3.6, 12.0 km/h. The last value is kept while time
                // is 0.
                field = DataUtil.getFloat(distance * 1.0f / time * 3.6f, 1)
            }
            return field
        }

    var minute = 0f
        get() : Float {
            // Recomputes on each read: 90 s gives 1.5 minutes.
            minute =  DataUtil.getFloat(
                time.toFloat() / 60,
                3
            )
            return field
        }
    var resultMaxSlope = 0//跑步机有结果最大坡度
}
