/*
 * Holds one workout result, filled field by field, and turns its sample lists into chart data for
 * display. Computed properties rebuild their text from the raw fields on every read, so assigning
 * to them does not last. lineGraphData turns the speed, heart-rate, slope and step lists into
 * chart cards. Each private getter maps its list into ParamsItem rows and then into chart Entry
 * points through getParamsEntry. Any series that is null or empty is left out.
 */
package com.xm.landavio.data.record

import com.github.mikephil.charting.data.Entry
import com.landavio.lib.utils.NetConnect
import com.xm.blue.constant.FSSportType
import com.xm.blue.data.RopeArrItem
import com.xm.landavio.R
import com.xm.landavio.dao.chart.ParamType
import com.xm.landavio.dao.chart.getParamsEntry
import com.xm.landavio.data.FSBaseData
import com.xm.landavio.data.video.ParamsItem
import com.xm.landavio.util.getDistance

/**
 * 运动结果
 */
data class FSRecordDetail(
    var device: Long = 0L,
    var type: Int = 0,
    var gid: Int = 0,
    var model_id: String = "",
    var model_type: Int = 0,
    var date: String = "",
    var model_subtitle: String = "",
    var maxSlope: String = "0",
    var distance: Double = 0.0,
    var model_image: String = "",
    var fastestPace: String = "",
    var maxResistance: String = "",
    var overseas: Int = 0,
    var times: String = "00:00:00",
    var brand: String? = null,
    var stepcount: Int = 0,
    var create_time: Int = 0,
    var dateTimeFormat: String = "",
    var m_manufacturer: String = "",
    var mid: String = "",
    var runtime: Int = 0,
    var serial: String = "",
    var timeDiff: String = "",
    var averageSpeed: String = "0.0",
    var calories: String = "0.00",
    var averagePace: String = "0.0",
    var sportstype: Int = 0,
    var deviceimg: String = "",
    var m_name: String = "",
    var m_version: String = "",
    var slowestPace: String = "",
    var averageStep: String = "",
    var heartRare: String = "0",
    var devicename: String = "",
    var time: String = "",
    var ropeDataArr: List<RopeArrItem>? = null,
    var slopeArr: List<SlopeArrItem>? = null,
    var distancePosition: List<List<String>>? = null,
    var lineArr: List<List<String>>? = null,

    var lineArrStr: String = "[]",
    var speedArr: List<SpeedArrItem>? = null,
    var stepArr: List<StepArrItem>? = null,
    var paceArr: List<PaceArrItem>? = null,

    var heartRateArr: List<HeartArrItem>? = null,

    var slopeMuArr: MutableList<SlopeArrItem> = ArrayList(),
    var distancePosMutableArr: List<List<String>> = ArrayList(),
    var lineMutableArr: List<List<String>> = ArrayList(),
    var speedMuArr: MutableList<SpeedArrItem> = ArrayList(),
    var stepMuArr: MutableList<StepArrItem> = ArrayList(),
    var paceMuArr: MutableList<PaceArrItem> = ArrayList(),

    var heartRateMuAr: MutableList<HeartArrItem> = ArrayList(),
    var ropeMuAr: MutableList<RopeArrItem> = ArrayList(),
    var interruptTime: String = "0",
    var maxContinueSkip: String = "0",
    var maxFrequency: String = "0"
) : FSBaseData() {

    // Each private getter stores its last built points here. Every read of lineGraphData rebuilds
    // them rather than reusing them.
    private var speedParamItems: List<Entry>? = null
    private var heartRateParamItems: List<Entry>? = null
    private var stepParamItems: List<Entry>? = null
    private var slopeParamItems: List<Entry>? = null

    var heartRate: String = "0"
        get() {
            // Copies heartRare unless it is the literal text "null". In that case the previous
            // value is kept, which starts as "0", so a heartRare of "null" reads as "0".
            if (this.heartRare != null && this.heartRare != "null") {
                field = this.heartRare
            }
            return field
        }

    var distanceStr: String = "0.00"
        get() {
            // Recomputed from distance on each read through the getDistance extension, so a value
            // assigned to distanceStr is overwritten. For example, distance 0.0 is passed as the
            // text "0.0".
            field = this.distance.toString().getDistance().toString()
            return field
        }

    var stepCountStr: String = "0"
        get() {
            field = this.stepcount.toString()
            return field
        }

    var countTitle: String = ""
        get() {
            // Type 0 gives the steps label, and types 1, 2, 3, 4, 6, 7 and 9 give the count label.
            // Any other type, such as 5 or 8, keeps the previous field value, which is "" until a
            // listed type has been read.
            when (this.type) {
                0 -> {
                    field = context.getString(R.string.steps)
                }
                1, 2, 3, 4, 6, 7, 9 -> {
                    field = context.getString(R.string.count)
                }
            }
            return field
        }

    var displayTime: String = ""
        get() {
            // Joins date and time with one space, so two empty fields give a single space.
            field = this.date + " " + this.time
            return field
        }

    // Picks a fixed image path by sportstype and writes it into model_image, replacing any value
    // that was set. It then returns the path passed through NetConnect.serverUrl. Unlisted sport
    // types get the same path as the treadmill.
    fun getImageWithType(): String {
        when (this.sportstype) {
            FSSportType.TREAD.value -> {
                model_image =
                    "https://api.sportapp.example//uploads/model/1/0.png"
            }
            FSSportType.ELLIPTICAL.value -> {
                model_image =
                    "https://api.sportapp.example//uploads/model/1/1.png"
            }
            FSSportType.BOAT.value -> {
                model_image =
                    "https://api.sportapp.example//uploads/model/1/3.png"
            }
            FSSportType.BICYCLE.value -> {
                model_image =
                    "https://api.sportapp.example//uploads/model/1/2.png"
            }
            else -> {
                model_image =
                    "https://api.sportapp.example//uploads/model/1/0.png"
            }
        }
        return NetConnect.serverUrl(model_image)
    }

    // Builds a new list on every read and never returns null; values assigned to this property are
    // ignored. Cards appear in a fixed order: speed, heart rate, slope or resistance, then steps.
    // Each card pairs an icon, a title and a summary label with its points and a summary value
    // taken from this record.
    var lineGraphData: List<FSRecordGraphData>? = null
        get() {
            val list = ArrayList<FSRecordGraphData>()
            val mSpeedParamItems = getSpeedParamItems()
            if (!mSpeedParamItems.isNullOrEmpty()) {
                list.add(
                    FSRecordGraphData(
                        R.mipmap.speed,
                        R.string.speed_line,
                        R.string.average_speed,
                        mSpeedParamItems,
                        averageSpeed
                    )
                )
            }

            val mHeartRateParamItems = getHeartRateParamItems()
            if (!mHeartRateParamItems.isNullOrEmpty()) {
                list.add(
                    FSRecordGraphData(
                        R.mipmap.heartrate,
                        R.string.heart_rate,
                        R.string.average_heartrate,
                        mHeartRateParamItems,
                        heartRate
                    )
                )
            }

            val mSlopeParamItems = getSlopeParamItems()
            if (!mSlopeParamItems.isNullOrEmpty()) {
                // Treadmills label this series as slope, summarised by maxSlope. Every other sport
                // type shows the same slopeArr samples as resistance, summarised by maxResistance.
                if (sportstype == FSSportType.TREAD.value) {
                    list.add(
                        FSRecordGraphData(
                            R.mipmap.slope,
                            R.string.slope_line,
                            R.string.max_slope,
                            mSlopeParamItems,
                            maxSlope
                        )
                    )
                } else {
                    list.add(
                        FSRecordGraphData(
                            R.mipmap.slope,
                            R.string.resistance_line,
                            R.string.max_resistance,
                            mSlopeParamItems,
                            maxResistance
                        )
                    )
                }

            }
            val mStepParamItems = getStepParamItems()
            if (!mStepParamItems.isNullOrEmpty()) {
                list.add(
                    FSRecordGraphData(
                        R.mipmap.steps,
                        R.string.steps,
                        R.string.average_step,
                        mStepParamItems,
                        averageStep
                    )
                )
            }

            return list
        }

    // Replaces the sample lists with empty ones, so lineGraphData then yields no cards.
    // ropeDataArr, distancePosition and the mutable lists keep their contents.
    fun initData() {
        heartRateArr = ArrayList()
        slopeArr = ArrayList()
        lineArr = ArrayList()
        speedArr = ArrayList()
        stepArr = ArrayList()
        paceArr = ArrayList()
        heartRateArr = ArrayList()
    }


    private fun getSpeedParamItems(): List<Entry>? {
        // Uses distance for the x value and speed for the y value. The !! throws
        // NullPointerException if the parsed list holds a null element. Every getter here passes
        // ParamType.ParamSpeed and false to getParamsEntry.
        speedParamItems = speedArr?.map { it!! }?.toList()
            ?.map { ParamsItem(null, null, it.distance, it.speed) }?.toList()
            ?.let { it.getParamsEntry(ParamType.ParamSpeed, false) }
        return speedParamItems
    }

    private fun getStepParamItems(): List<Entry>? {
        // Converts time and step to strings before building each row, so points follow elapsed
        // time rather than distance.
        stepParamItems = stepArr?.map { it!! }?.toList()
            ?.map { ParamsItem(null, null, it.time.toString(), it.step.toString()) }?.toList()
            ?.let { it.getParamsEntry(ParamType.ParamSpeed, false) }
        return stepParamItems
    }

    private fun getSlopeParamItems(): List<Entry>? {
        // Uses distance for x and slope for y. The result backs both the slope card and the
        // resistance card.
        slopeParamItems = slopeArr?.map { it!! }?.toList()
            ?.map { ParamsItem(null, null, it.distance, it.slope) }?.toList()
            ?.let { it.getParamsEntry(ParamType.ParamSpeed, false) }
        return slopeParamItems
    }

    private fun getHeartRateParamItems(): List<Entry>? {
        // Uses time for x and heart rate for y, so these points follow elapsed time like the step
        // series.
        heartRateParamItems = heartRateArr?.map { it!! }?.toList()
            ?.map { ParamsItem(null, null, it.time, it.heart) }?.toList()
            ?.let { it.getParamsEntry(ParamType.ParamSpeed, false) }
        return heartRateParamItems
    }

}
